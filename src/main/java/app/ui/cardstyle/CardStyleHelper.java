package app.ui.cardstyle;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Keeps a card's border as a foreground drawable and widens its content padding to match the
 * stroke.
 */
public class CardStyleHelper {

    public final MaterialCardView card;
    public int strokeColor;
    public int strokeWidth;
    /** The stroke width already added to the content padding, taken off before the new one is added. */
    private int paddedStroke;

    public CardStyleHelper(MaterialCardView card) {
        this.card = card;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        updateForeground();
        updatePadding();
    }

    /**
     * Builds a new rounded shape on each call, so the corner radius follows the card's current
     * radius.
     */
    public final Drawable createForeground() {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(card.getRadius());
        // Transparent means no stroke color was set (white, -1, is a color)
        if (strokeColor != Color.TRANSPARENT) {
            shape.setStroke(strokeWidth, strokeColor);
        }
        return shape;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateForeground();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void updateForeground() {
        card.setForeground(createForeground());
    }

    public void loadAttributes(TypedArray a) {
        // A missing color falls back to transparent, so createForeground draws no stroke; a missing
        // width falls back to 0.
        strokeColor = a.getColor(R.styleable.MaterialCardView_strokeColor, Color.TRANSPARENT);
        strokeWidth = a.getDimensionPixelSize(R.styleable.MaterialCardView_strokeWidth, 0);
        updateForeground();
        updatePadding();
    }

    // Widens the content padding by the stroke width so the content stays inside the border.
    public final void updatePadding() {
        // For example, content padding 16 with stroke width 2 gives 18 on each side.
        int left = card.getContentPaddingLeft() - paddedStroke + strokeWidth;
        int top = card.getContentPaddingTop() - paddedStroke + strokeWidth;
        int right = card.getContentPaddingRight() - paddedStroke + strokeWidth;
        int bottom = card.getContentPaddingBottom() - paddedStroke + strokeWidth;
        paddedStroke = strokeWidth;
        card.setContentPadding(left, top, right, bottom);
    }
}
