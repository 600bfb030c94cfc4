/*
 * Base for splash screens that load into a container and then move to MainActivity; the first jump
 * attempt only arms canJumpImmediately, so a second attempt or a resume after a pause does the
 * switch.
 */
package com.webapp.shell.util;

import app.webshell.main.MainActivity;

import android.app.Activity;
import android.widget.RelativeLayout;

public abstract class BaseSplash {

    public boolean canJumpImmediately = false;
    protected Activity activity;

    public BaseSplash(Activity activity) {
        this.activity = activity;
    }

    /**
     * Casts to MainActivity, so the activity passed in must be one.
     */
    protected void jump() {
	  ((MainActivity)activity).hideWelcome();
    }

    protected void jumpWhenCanClick() {
        if (canJumpImmediately) {
	        ActivityUtils.goActivity(activity,MainActivity.class);
            activity.finish();
        } else {
            canJumpImmediately = true;
        }
    }

    public abstract void destroy();

    public abstract void load(RelativeLayout adContainer);
    public void onResume() {
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
    }
    public void onPause() {
        canJumpImmediately = true;
    }

}
