/*
 * Fills BaseActivity's view fields by looking each resource id up in the given source and casting
 * it to the field's type, and unbind sets every field back to null. Six lookups are optional, so a
 * layout without that id leaves the field null, while title uses the required lookup and must be
 * present.
 */
package br.com.dordazo.abp.view.base;

import android.view.View;

import br.com.dordazo.abp.R;

import butterknife.ButterKnife;

@SuppressWarnings("ALL")
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument is null for each optional lookup because it is only used to describe a
    // required view that is missing.
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.layout_notifications, null);
    target.layoutNotifications = finder.castView(view, R.id.layout_notifications, "field 'layoutNotifications'");
    view = finder.findOptionalView(source, R.id.layout_categories, null);
    target.layoutCategories = finder.castView(view, R.id.layout_categories, "field 'layoutCategories'");
    view = finder.findOptionalView(source, R.id.layout_about, null);
    target.layoutAbout = finder.castView(view, R.id.layout_about, "field 'layoutAbout'");
    view = finder.findOptionalView(source, R.id.recyclerNotifications, null);
    target.recyclerNotifications = finder.castView(view, R.id.recyclerNotifications, "field 'recyclerNotifications'");
    view = finder.findOptionalView(source, R.id.recyclerCategories, null);
    target.recyclerCategories = finder.castView(view, R.id.recyclerCategories, "field 'recyclerCategories'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared so the target no longer holds views after unbinding.
    target.toolbar = null;
    target.layoutNotifications = null;
    target.layoutCategories = null;
    target.layoutAbout = null;
    target.recyclerNotifications = null;
    target.recyclerCategories = null;
    target.title = null;
  }
}
