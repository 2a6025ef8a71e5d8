/*
 * A mutable holder of one named configuration, with one field for each kind of part. The
 * constructor sets only the name, which stays fixed. Every other field starts as null and is
 * assigned directly by code in the package.
 */
package app.view;

import app.tree.ui.NodeGeometry;

/**
 * The parts of one named realizer configuration; a part not given is null.
 */
class RealizerConfig {
    final String name;
    Painter painter;
    HitTest hitTest;
    IntersectionTest intersectionTest;
    HandlePainter handlePainter;
    HandleHitTest handleHitTest;
    ExtentCalculator extentCalculator;
    PortProvider portProvider;
    UserDataHandler userDataHandler;
    LayerHandler layerHandler;
    EditorProvider editorProvider;
    SizeConstraints sizeConstraints;
    NodeGeometry geometry;
    LabelHandler labelHandler;
    BoundsHandler boundsHandler;
    TooltipProvider tooltipProvider;
    CopyHandler copyHandler;
    StyleHandler styleHandler;

    RealizerConfig(String name) {
        this.name = name;
    }
}
