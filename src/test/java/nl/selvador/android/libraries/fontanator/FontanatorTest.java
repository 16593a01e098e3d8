/*
 * Checks the font-aware edit texts on Robolectric. FontEditText loads its typeface from an asset
 * path built from XML attributes, and it toggles password visibility. CountableEditText reports
 * its character count and caps lines and length. The count test lays the view out first, so line
 * limits apply to a real width.
 */
package nl.selvador.android.libraries.fontanator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.selvador.android.libraries.fontanator.view.CountableEditText;
import nl.selvador.android.libraries.fontanator.view.FontEditText;

@RunWith(RobolectricTestRunner.class)
public class FontanatorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fontEditTextGetsTheTypefaceOfItsFontAsset() {
        FontEditText title = new FontEditText(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ftFont, "Title").build());
        FontEditText other = new FontEditText(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ftFont, "Title")
                .addAttribute(R.attr.ftDirectory, "typefaces")
                .addAttribute(R.attr.ftExtension, "ttf").build());

        assertNotNull(title.getTypeface());
        // With only ftFont set, the path defaults to fonts/NAME.otf; assertSame shows Fontanator
        // hands back the same instance for the same path.
        assertSame(Fontanator.getTypeface(context, "fonts/Title.otf"), title.getTypeface());
        assertSame(Fontanator.getTypeface(context, "typefaces/Title.ttf"), other.getTypeface());
        // A missing asset yields null, not an exception.
        assertNull(Fontanator.getTypeface(context, "fonts/Missing.otf"));
    }

    @Test
    public void passwordToggleKeepsSelectionAndClearEmpties() {
        FontEditText text = new FontEditText(context);
        text.setText("secret");
        // Selecting characters 1 to 4 checks that toggling leaves that same range selected.
        text.setSelection(1, 4);

        text.togglePasswordVisibility();
        assertTrue(text.isPasswordVisible());
        assertEquals(1, text.getSelectionStart());
        assertEquals(4, text.getSelectionEnd());
        text.togglePasswordVisibility();
        assertFalse(text.isPasswordVisible());

        text.clear();
        assertEquals("", text.getText().toString());
    }

    private static CountableEditText laidOut(CountableEditText text) {
        // Gives the view a fixed width of 1000 px and a measured height, so text wrapping and line
        // counts can be computed.
        text.setLayoutParams(new ViewGroup.LayoutParams(1000, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        text.layout(0, 0, 1000, text.getMeasuredHeight());
        return text;
    }

    @Test
    public void countableEditTextCountsAndHoldsItsLineLimit() {
        CountableEditText text = laidOut(new CountableEditText(context, Robolectric.buildAttributeSet().build()));
        final List<Integer> counts = new ArrayList<Integer>();
        text.setCountListener(new CountableEditText.CountableTextViewListener() {
            @Override
            public void onCountChanged(int count) {
                counts.add(count);
            }
        });
        text.setText("a");
        assertEquals("a", text.getText().toString());
        text.setMaxLines(2);

        text.setText("a\nb");
        // The count is in characters: a, the newline and b make 3.
        assertEquals(3, (int) counts.get(counts.size() - 1));
        text.getText().append("\nc");
        // Appending a third line past the limit of 2 is refused, which leaves the text as it was.
        assertEquals("a\nb", text.getText().toString());

        KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        // Enter is consumed (true) when the text already fills 2 lines, and passed on (false) when
        // it has one line.
        assertTrue(text.onKey(text, KeyEvent.KEYCODE_ENTER, enter));
        text.setText("a");
        assertFalse(text.onKey(text, KeyEvent.KEYCODE_ENTER, enter));

        text.setMaxLength(3);
        text.setText("abcdef");
        // The length cap of 3 cuts six characters down to the first three.
        assertEquals("abc", text.getText().toString());
    }
}
