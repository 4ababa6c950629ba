/*
 * Fills the five view fields of a LoginActivity by id and clears them again on unbind. Each lookup
 * is required and typed, so a missing id or a view of the wrong class fails at bind time, with the
 * quoted field name in the message.
 */
package com.velnolix.smartlijiang.login;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velnolix.smartlijiang.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.login_btn = finder.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", TextView.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_sms = finder.findRequiredViewAsType(source, R.id.et_sms, "field 'et_sms'", EditText.class);
    target.tv_back = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.tv_sms = finder.findRequiredViewAsType(source, R.id.tv_sms, "field 'tv_sms'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: target is set to null at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.login_btn = null;
    target.et_phone = null;
    target.et_sms = null;
    target.tv_back = null;
    target.tv_sms = null;

    this.target = null;
  }
}
