/*
 * Binds MainActivity's drawer views from the given source into the activity's fields after the
 * base binder has bound its own, and sets them back to null on unbind. The drawer panel and drawer
 * layout are required lookups, while the menu list is looked up as optional.
 */
package br.com.dordazo.abp.view.main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.view.base.BaseActivity$$ViewBinder;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.menuDrawer = (View) finder.findRequiredView(source, R.id.menuDrawer, "field 'menuDrawer'");
        target.drawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
        // Because the lookup is optional, a layout without recyclerMenu leaves the field null
        // instead of raising an error.
        target.recyclerMenu = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.recyclerMenu, null), R.id.recyclerMenu, "field 'recyclerMenu'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.menuDrawer = null;
        target.drawerLayout = null;
        target.recyclerMenu = null;
    }
}
