/*
 * Checks how adjusters built by a grid mapper and a location constraint rewrite a point into a
 * result, what flag byte they return, and which points their acceptEdge lets through. The location
 * adjuster also carries a painter, which is drawn onto a small image to show the pixels it covers.
 */
package app.view;

import static org.junit.Assert.*;

import app.geom.Point;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class PointAdjusterTest {
  @Test
  public void gridSnapsBothCoordinatesOnlyWhileActive() {
    CoordinateMapper grid = new CoordinateMapper(10);
    PointAdjuster adjuster = grid.createAdjuster();
    Point2D.Double result = new Point2D.Double(-1, -1);

    // While the grid is inactive, the flag byte comes back unchanged and the result keeps its
    // starting values.
    assertEquals(5, adjuster.adjustPoint(new Point(14, 26), result, (byte) 5));
    assertEquals(new Point2D.Double(-1, -1), result);
    assertFalse(adjuster.acceptEdge(new Point(0, 0), new Point(0, 0), (byte) 0));

    grid.active = true;
    // Once active, each coordinate moves to the nearest multiple of 10: 14 becomes 10 and 26
    // becomes 30.
    assertEquals(3, adjuster.adjustPoint(new Point(14, 26), result, (byte) 5));
    assertEquals(new Point2D.Double(10, 30), result);
    assertTrue(adjuster.acceptEdge(new Point(0, 0), new Point(0, 0), (byte) 0));
  }

  @Test
  public void locationAlignsXAndSetsBitZero() {
    PointAdjuster adjuster = new LocationConstraint(new Point(20, 30)).createAdjuster(2);
    Point2D.Double result = new Point2D.Double(7, 8);

    // Flags 6 come back as 7 with bit zero set. x moves to the constraint's 20 and y stays 8.
    assertEquals(7, adjuster.adjustPoint(new Point(7, 8), result, (byte) 6));
    assertEquals(new Point2D.Double(20, 8), result);
    // Only a point on x 20 whose y is not 30 is accepted.
    assertTrue(adjuster.acceptEdge(null, new Point(20, 31), (byte) 0));
    assertFalse(adjuster.acceptEdge(null, new Point(20, 30), (byte) 0));
    assertFalse(adjuster.acceptEdge(null, new Point(21, 31), (byte) 0));

    // When bit zero is already set, the flags stay 7, and afterwards the point accepted above is
    // rejected.
    assertEquals(7, adjuster.adjustPoint(new Point(7, 8), result, (byte) 7));
    assertFalse(adjuster.acceptEdge(null, new Point(20, 31), (byte) 0));
  }

  @Test
  public void locationPainterPaintsWithinItsBounds() {
    BoundedPainter painter = new LocationConstraint(new Point(5, 6)).createAdjuster(2).painter;
    // A point of (5, 6) with a size of 2 gives (5-2, 6-2) and a width and height of 2*2.
    assertEquals(new Rectangle(3, 4, 4, 4), painter.getBounds());

    BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);
    painter.paint(g);
    // -1 is opaque white. (3, 4) and (6, 7) are opposite corners inside the bounds, and the pixels
    // just outside them stay black.
    assertEquals(-1, image.getRGB(3, 4));
    assertEquals(-1, image.getRGB(6, 7));
    assertEquals(0xff000000, image.getRGB(7, 7));
    assertEquals(0xff000000, image.getRGB(2, 4));
  }
}
