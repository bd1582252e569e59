// Stand-in for nukc StateView (not served): the app only declares a field of this type.
package com.github.nukc.stateview;

import android.content.Context;
import android.view.View;

public class StateView extends View {
    public StateView(Context context) {
        super(context);
    }
}
