/*
 * Wires the three clickable views of ServiceProvidersResultFragment. Each view is looked up in the
 * inflated layout, cast and stored in the fragment's field, and given a debouncing listener that
 * forwards the click to onViewClicked. The binding keeps its own references to the three views, so
 * unbind can detach the listeners after it has cleared the fragment's fields. Construct it once
 * per inflated view on the UI thread and call unbind once.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class ServiceProvidersResultFragment_ViewBinding implements Unbinder {
  private ServiceProvidersResultFragment target;

  /**
   * Private copies of the clicked views, used only by unbind to remove their listeners.
   */
  private View tvSendSaveView;
  private View infoCertsViewField;
  private View infoProjectView;

  @UiThread
  public ServiceProvidersResultFragment_ViewBinding(final ServiceProvidersResultFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws with this description if the id is absent from the layout, so a
    // layout without one of these ids fails at bind time rather than on the first click.
    View tvSendSaveView = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'onViewClicked'");
    target.tvSendSave = Utils.castView(tvSendSaveView, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    this.tvSendSaveView = tvSendSaveView;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runnable runs on
    // the main thread, so a rapid double tap reaches onViewClicked once.
    tvSendSaveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View clButtonInfocertsView = Utils.findRequiredView(source, R.id.cl_button_infocerts, "field 'clButtonInfocerts' and method 'onViewClicked'");
    target.clButtonInfocerts = Utils.castView(clButtonInfocertsView, R.id.cl_button_infocerts, "field 'clButtonInfocerts'", ConstraintLayout.class);
    this.infoCertsViewField = clButtonInfocertsView;
    clButtonInfocertsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View clButtonInfoProjectView = Utils.findRequiredView(source, R.id.cl_button_info_project, "field 'clButtonInfoProject' and method 'onViewClicked'");
    target.clButtonInfoProject = Utils.castView(clButtonInfoProjectView, R.id.cl_button_info_project, "field 'clButtonInfoProject'", ConstraintLayout.class);
    this.infoProjectView = clButtonInfoProjectView;
    clButtonInfoProjectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProvidersResultFragment target = this.target;
    // Clearing target first makes any second unbind fail with this exception instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendSave = null;
    target.clButtonInfocerts = null;
    target.clButtonInfoProject = null;

    tvSendSaveView.setOnClickListener(null);
    tvSendSaveView = null;
    infoCertsViewField.setOnClickListener(null);
    infoCertsViewField = null;
    infoProjectView.setOnClickListener(null);
    infoProjectView = null;
  }
}
