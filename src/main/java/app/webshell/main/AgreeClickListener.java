/*
 * Handles the agree button on the law overlay: it hides that overlay, stores a config entry, then
 * calls MainActivity's jump and its permission step, in that order.
 */
package app.webshell.main;

import com.webapp.shell.util.ConfigCache;

import android.view.View;

class AgreeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    AgreeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.mFrameLayoutLaw.setVisibility(View.GONE);
        ConfigCache.SetConfig(mainActivity, StringDecoder.decode(""), StringDecoder.decode(""));
        mainActivity.jump();
        mainActivity.givePermissionEx();
    }
}
