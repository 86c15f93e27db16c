package app.dynamictab;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips the view to a rounded rectangle of its own size.
 */
public class RoundedOutlineProvider extends ViewOutlineProvider {

    private float radius ;

    public RoundedOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int leftMargin = 0;
        int topMargin = 0;
        int rightMargin = 0;
        int bottomMargin = 0;
        int selfWidth = view.getWidth();
        int selfHeight = view.getHeight();
        // All margins are 0, so the rect spans the whole view in its own coordinates.
        Rect selfRect = new Rect(leftMargin, topMargin,
                selfWidth - rightMargin, selfHeight - bottomMargin);
        outline.setRoundRect(selfRect, radius);//Rect(起始X坐标，起始Y坐标，结束的X坐标，结束的Y坐标)。
    }
}
