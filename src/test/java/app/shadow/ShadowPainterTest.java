/*
 * Checks that a new ShadowPainter starts with black shadow colours at alpha 0x44 for ambient, 0x14
 * for key and zero for spot, and that its ambient Paint uses the ambient colour.
 */
package app.shadow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShadowPainterTest {

    @Test
    public void shadowColoursAreBlackAtTheirAlphas() {
        ShadowPainter painter = new ShadowPainter();
        assertEquals(0x44000000, painter.ambientColor);
        assertEquals(0x14000000, painter.keyColor);
        assertEquals(0, painter.spotColor);
        assertEquals(0x44000000, painter.ambientPaint.getColor());
    }
}
