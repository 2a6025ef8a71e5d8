/*
 * Holds the drawing state of a node: its frame, three colours, outline, labels, selection flag,
 * property map and attached node data. Painting and both hit tests use only the frame. The copy
 * constructor copies the frame values and gives the copy its own label list and property map. The
 * colours, outline, label objects, property values and node data stay shared references.
 */
package app.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws a node in its frame. A new one is 30 by 30, white with a black border and black text, and
 * has one empty label; it paints and tests its frame.
 */
public class Realizer {
    /**
     * The field is final and setFrame and setSize change it in place, so anyone holding this
     * rectangle sees each change.
     */
    final Rectangle2D.Double frame = new Rectangle2D.Double(0, 0, 30, 30);
    Color fillColor = Color.WHITE;
    Color borderColor = Color.BLACK;
    Color textColor = Color.BLACK;
    Outline outline;
    /**
     * Raw list. getLabelText casts the first entry to String, so a label of any other type at
     * index 0 makes it throw ClassCastException.
     */
    final List labels = new ArrayList();
    boolean selected;
    final Map properties = new HashMap();
    Object nodeData;

    public Realizer() {
        // The empty first label lets getLabelText work on a new realizer. If removeLabel empties
        // the list, getLabelText throws IndexOutOfBoundsException.
        labels.add("");
    }

    public Realizer(Realizer r) {
        // setRect copies the four values, so the two frames can change on their own afterwards.
        frame.setRect(r.frame);
        fillColor = r.fillColor;
        borderColor = r.borderColor;
        textColor = r.textColor;
        outline = r.outline;
        labels.addAll(r.labels);
        selected = r.selected;
        properties.putAll(r.properties);
        nodeData = r.nodeData;
    }

    public void setFrame(Rectangle2D frame) {
        this.frame.setRect(frame);
    }

    /**
     * x and y are kept, so the frame grows or shrinks from its top-left corner.
     */
    public void setSize(double width, double height) {
        frame.width = width;
        frame.height = height;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public Color getTextColor() {
        return textColor;
    }

    public void setTextColor(Color textColor) {
        this.textColor = textColor;
    }

    public Outline getOutline() {
        return outline;
    }

    public void setOutline(Outline outline) {
        this.outline = outline;
    }

    public int getLabelCount() {
        return labels.size();
    }

    public Object getLabel(int index) {
        return labels.get(index);
    }

    /**
     * List.remove drops only the first label that equals the argument; equal labels further on
     * stay.
     */
    public void removeLabel(Object label) {
        labels.remove(label);
    }

    /**
     * The text of the first label; there must be one.
     */
    public String getLabelText() {
        return (String) labels.get(0);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    public void attachNode(Object node) {
        nodeData = node;
    }

    public Object getNodeData() {
        return nodeData;
    }

    public void paint(Graphics2D g) {
        // A null fill colour skips the fill and leaves the background showing; a null border
        // colour likewise skips the outline.
        if (fillColor != null) {
            g.setColor(fillColor);
            // The fill comes before the border, so the border is drawn on top of it.
            g.fill(frame);
        }
        if (borderColor != null) {
            g.setColor(borderColor);
            g.draw(frame);
        }
    }

    public boolean contains(double x, double y) {
        // Rectangle2D.contains counts the left and top edges but not the right and bottom ones. A
        // frame of zero width or height therefore contains no point.
        return frame.contains(x, y);
    }

    public boolean intersects(double x, double y, double width, double height, Point2D p) {
        // Rectangle2D.intersects returns false when either rectangle has zero or negative width or
        // height.
        return frame.intersects(x, y, width, height);
    }
}
