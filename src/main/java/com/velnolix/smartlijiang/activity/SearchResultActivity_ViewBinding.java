/*
 * Assigns each of the ten annotated view fields of SearchResultActivity from the layout by
 * resource id, and clears them again on unbind. The constructor does every lookup at once, and
 * findRequiredViewAsType fails when a view is absent or of another type, naming the quoted field
 * in its message. The binding keeps the activity as target until unbind() nulls every field and
 * then the target.
 */
package com.velnolix.smartlijiang.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.view.CustomScrollView;
import com.velnolix.smartlijiang.view.MyGridView;
import com.velnolix.smartlijiang.view.MyListView;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  public SearchResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is cast to its field's type, so mListView1 must be a MyListView and scrollView a
    // CustomScrollView in the layout.
    target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.et_search_page = finder.findRequiredViewAsType(source, R.id.et_search_page, "field 'et_search_page'", EditText.class);
    target.mListView1 = finder.findRequiredViewAsType(source, R.id.mListView1, "field 'mListView1'", MyListView.class);
    target.gv_home_top = finder.findRequiredViewAsType(source, R.id.gv_home_top, "field 'gv_home_top'", MyGridView.class);
    target.tv_top_title = finder.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.tv_bottom_title = finder.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'tv_bottom_title'", TextView.class);
    target.rl_empty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.ll_top_area = finder.findRequiredViewAsType(source, R.id.ll_top_area, "field 'll_top_area'", LinearLayout.class);
    target.ll_bottom_area = finder.findRequiredViewAsType(source, R.id.ll_bottom_area, "field 'll_bottom_area'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_cancel = null;
    target.et_search_page = null;
    target.mListView1 = null;
    target.gv_home_top = null;
    target.tv_top_title = null;
    target.tv_bottom_title = null;
    target.rl_empty = null;
    target.scrollView = null;
    target.ll_top_area = null;
    target.ll_bottom_area = null;

    this.target = null;
  }
}
