package app.webshell.main;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    BackClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.mLookLook.canGoBack()) {
            mainActivity.mLookLook.goBack();
        }
        mainActivity.changGoForwardButton(mainActivity.mLookLook);
    }
}
