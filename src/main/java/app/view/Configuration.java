/*
 * Bundle of pluggable edge parts under a fixed name. The name is final, but every part is a
 * mutable field that package code sets after construction. ConfigurableRealizer reads bendHandler,
 * pathCalculator and selectionPainter from it.
 */
package app.view;

/**
 * The parts of one named edge configuration; a part not given is null.
 */
class Configuration {
    final String name;
    EdgePainter painter;
    EdgeContainsTest containsTest;
    EdgeIntersectionTest intersectionTest;
    ArrowPainter arrowPainter;
    BendPainter bendPainter;
    PathCalculator pathCalculator;
    UnionRectCalculator unionRectCalculator;
    LayerHandler layerHandler;
    PortEndPainter portPainter;
    BendCreator bendCreator;
    BendHandler bendHandler;
    EdgeLabelHandler labelHandler;
    UserDataHandler userDataHandler;
    Initializer initializer;
    SelectionPainter selectionPainter;
    ShapeProvider shapeProvider;

    Configuration(String name) {
        this.name = name;
    }
}
