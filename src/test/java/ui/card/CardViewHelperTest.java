/*
 * Tests CardViewHelper on a MaterialCardView. It covers tinting and revealing the checked icon,
 * building the foreground layer stack, copying contentBounds into the card's content padding, and
 * placing the checked layer by gravity and inset. The Icon subclass records the tint passed to
 * setTintList, so the test can see that the helper applied checkedColor.
 */
package ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;

import com.google.android.material.card.MaterialCardView;

import live.onlyp.hypersonic.LoginActivity;
import live.onlyp.snwxpw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardViewHelperTest {
    /** An icon that remembers its tint. */
    static class Icon extends ColorDrawable {
        ColorStateList tint;

        Icon() {
            super(Color.WHITE);
        }

        @Override
        public void setTintList(ColorStateList tint) {
            this.tint = tint;
            super.setTintList(tint);
        }
    }

    @Test
    public void managesIconForegroundPaddingAndInsets() {
        // The card is built from a real activity's context so the app's theme applies to it.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MaterialCardView card = new MaterialCardView(activity);
        CardViewHelper helper = new CardViewHelper(card, Robolectric.buildAttributeSet().build());

        helper.checkedColor = ColorStateList.valueOf(Color.RED);
        Icon icon = new Icon();
        helper.setCheckedIcon(icon);
        assertSame(helper.checkedColor, icon.tint);
        // A newly set icon is hidden (alpha 0); setCheckedAnimated(true, false) shows it at full
        // alpha and sets progress to 1 without animating.
        assertEquals(0, icon.getAlpha());
        helper.setCheckedAnimated(true, false);
        assertEquals(255, icon.getAlpha());
        assertEquals(1f, helper.checkAnimationProgress, 0);

        helper.rippleColor = ColorStateList.valueOf(Color.GRAY);
        card.setClickable(true);
        // With a ripple colour set and a clickable card, the foreground becomes an InsetDrawable
        // wrapping layerDrawable, whose checked layer holds the icon.
        helper.updateForeground();
        assertSame(icon, helper.layerDrawable.findDrawableByLayerId(R.id.mtrl_card_checked_layer_id));
        assertSame(helper.layerDrawable, ((InsetDrawable) card.getForeground()).getDrawable());

        helper.contentBounds.set(4, 5, 6, 7);
        helper.updateContentPadding();
        assertEquals(4, card.getContentPaddingLeft());
        assertEquals(5, card.getContentPaddingTop());
        assertEquals(6, card.getContentPaddingRight());
        assertEquals(7, card.getContentPaddingBottom());

        helper.gravity = Gravity.TOP | Gravity.END;
        helper.contentInset = 8;
        helper.updateLayerInsets(200, 100);
        // For a 200 by 100 card with inset 8 and TOP|END gravity, layer 2 gets top and right
        // insets of 8, a left inset of 192 and a bottom inset of 92.
        assertEquals(192, helper.layerDrawable.getLayerInsetLeft(2));
        assertEquals(8, helper.layerDrawable.getLayerInsetTop(2));
        assertEquals(8, helper.layerDrawable.getLayerInsetRight(2));
        assertEquals(92, helper.layerDrawable.getLayerInsetBottom(2));
    }
}
