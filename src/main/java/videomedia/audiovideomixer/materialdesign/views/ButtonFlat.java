package videomedia.audiovideomixer.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The flat buttons of the Exit screen.
 */
public class ButtonFlat extends Button {

    /**
     * Only the XML constructor exists, so the button is made by inflating a layout.
     */
    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
