/*
 * Binds the schedule list screen's views after the base binder has bound its own. It looks up each
 * required view by id, stores it in the activity's field and attaches click handlers. Tapping
 * either the category text or the category image calls onScheduleCategoriesClick. unbind runs the
 * base unbind first, then clears the three stored view fields.
 */
package br.com.dordazo.abp.view.schedule;

import android.view.View;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.view.base.BaseActivity$$ViewBinder;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ScheduleListActivity$$ViewBinder<T extends br.com.dordazo.abp.view.schedule.ScheduleListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws, naming the quoted field, when the id is missing from the
        // inflated layout, so a layout that drops an id fails at bind time.
        view = finder.findRequiredView(source, R.id.layout_schedule_categories, "field 'layoutScheduleCategories'");
        target.layoutScheduleCategories = finder.castView(view, R.id.layout_schedule_categories, "field 'layoutScheduleCategories'");
        view = finder.findRequiredView(source, R.id.recyclerScheduleCategories, "field 'recyclerScheduleCategories'");
        target.recyclerScheduleCategories = finder.castView(view, R.id.recyclerScheduleCategories, "field 'recyclerScheduleCategories'");
        view = finder.findRequiredView(source, R.id.txtScheduleCategory, "field 'txtScheduleCategory' and method 'onScheduleCategoriesClick'");
        target.txtScheduleCategory = finder.castView(view, R.id.txtScheduleCategory, "field 'txtScheduleCategory'");
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double
        // tap opens the panel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onScheduleCategoriesClick();
            }
        });
        // The image gets no field; only its click is bound, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.imgScheduleCategory, "method 'onScheduleCategoriesClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onScheduleCategoriesClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.layoutScheduleCategories = null;
        target.recyclerScheduleCategories = null;
        target.txtScheduleCategory = null;
    }
}
