/*
 * Binds and releases the views of EduDebugActivity in the Butter Knife style. The constructor
 * looks up swLog in the given root view and stores it on the activity. unbind clears that field
 * and its own activity reference, and may run only once per binding.
 */
package com.edu.framework.debug;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.framework.ViewIds;

public class EduDebugActivity_ViewBinding implements Unbinder {
  private EduDebugActivity activity;

  public EduDebugActivity_ViewBinding(EduDebugActivity activity, View root) {
    this.activity = activity;

    // findRequiredViewAsType throws, naming "field 'swLog'", if the view is missing or is not a
    // CheckBox.
    activity.swLog = Utils.findRequiredViewAsType(root, ViewIds.swLog, "field 'swLog'", CheckBox.class);
  }

  @Override
  public void unbind() {
    EduDebugActivity target = activity;
    // A second unbind finds the reference already null and throws, so a binding cannot be released
    // twice.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    
    activity = null;

    target.swLog = null;
  }
}
