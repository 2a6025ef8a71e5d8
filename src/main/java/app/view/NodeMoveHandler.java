package app.view;

import app.graph.Edge;
import app.graph.ItemCursor;
import app.graph.ItemList;
import app.geom.Box;
import app.geom.Point;
import app.geom.Segment;
import app.route.PathSearchContext;
import app.route.PortCandidate;

/**
 * Drag handler that picks a target point and path for a moving shape and stores the path in the
 * move state.
 */
class NodeMoveHandler implements DragHandler {
    private double startX;
    private double startY;
    private Point bounds;
    private Layouter layouter;
    private PathDescriptor currentPath;
    private PathDescriptor bestPath;
    private PendingMove pendingMove;
    private Box sourceNode;

    NodeMoveHandler(Layouter layouter) {
        this.layouter = layouter;
    }

    @Override
    public void initialize(DragEvent context) {
        // Start point and the shape's center are recorded once per drag.
        this.startX = context.getX();
        this.startY = context.getY();
        MoveState state = (MoveState) context.getState();
        sourceNode = state.getShape();
        bounds = sourceNode.getCenter();
        Object routedPath = state.getPath();
        // Falls back to the layouter's default path when the state holds no PathDescriptor.
        this.bestPath = (PathDescriptor) (routedPath instanceof PathDescriptor ? routedPath : layouter.getDefaultPath());

        this.currentPath = bestPath;
        DragConfiguration configuration = context.getConfiguration();
        // pendingMove is kept only when moves are enabled and Bounds.alternateFlow is off;
        // otherwise it ends up null.
        if (configuration.isMoveEnabled()) {
            this.pendingMove = configuration.createMove();
            pendingMove.setMode(configuration.mode);
            pendingMove.begin(new Point(startX, startY),
                    (MoveState) context.getState());
            if (!Bounds.alternateFlow) {
                return;
            }
        }
        pendingMove = null;
    }

    @Override
    public void relocate(DragEvent event) {
        boolean altFlow = Bounds.alternateFlow;
        MoveContext ctx = new MoveContext(this, event);
        // An event without movement skips to the commit and restore at the end.
        if (event.hasMoved()) {
            PathCandidate newPath = null;
            MoveState state = (MoveState) event.getState();
            // Only a simple edge whose port graph has exactly one link gets the direct path
            // without searching.
            if (isSimplePath(state.getEdge())) {
                newPath = createDirectPath(ctx);
            } else {
                newPath = createRoutedPath(ctx);
            }

            ItemList pathes = new ItemList();

            // No candidate in range: the shape goes back to where the context restores it.
            if (newPath == null) {
                ctx.restore();
                if (altFlow) {
                    pathes.add(newPath);
                    ctx.path = newPath.getPath();
                }
            } else {
                pathes.add(newPath);
                ctx.path = newPath.getPath();
            }

            Point targetPoint = ctx.findTarget(pathes);
            Box sn = ctx.getShape();
            double width = ctx.getScale();
            // The tolerance shrinks with scale: scale 4 gives 0.025 and scale 2 gives 0.05. Below
            // scale 1 it stays 0.1.
            double moveEpsilon = 0.1;

            if (width < 1.0) {
                moveEpsilon = 0.1;
            } else {
                moveEpsilon /= width;
            }
            // The negated test also treats a NaN distance as close enough, so no re-route happens.
            if (!(Point.distance(sn.getCenter(), targetPoint) > moveEpsilon)) {
                currentPath = ctx.path;
                ctx.state.setPath(ctx.path);
                return;
            }
            PortGraph biGraph = ctx.state.getPortGraph();
            // The shape is moved first so that routing starts from the target point.
            ctx.shape.setCenter(targetPoint);
            ctx.path = (PathDescriptor) ctx.layouter.route(ctx.shape, biGraph, biGraph.getLowerBounds(),
                    biGraph.getUpperBounds());
            if (!altFlow) {
                currentPath = ctx.path;
                ctx.state.setPath(ctx.path);
                return;
            }
        }

        if (pendingMove != null) {
            pendingMove.commit();
        }
        ctx.restore();
        currentPath = ctx.path;
        ctx.state.setPath(ctx.path);
    }

    /**
     * Assumes the edge belongs to a ViewGraph; any other graph throws ClassCastException.
     */
    private boolean isSimplePath(Edge newPath) {
        PortGraph biGraph = ((ViewGraph) newPath.getGraph()).getPortGraph(newPath);
        return newPath.isSimple() && biGraph.countLinks() == 1;
    }

    @Override
    public void reset(DragEvent event) {
        clearState();
    }

    public void reset() {
        clearState();
    }

    /**
     * Drops all drag state; the layouter, which only the constructor sets, stays for the next drag.
     */
    private void clearState() {
        pendingMove = null;
        sourceNode = null;
        bestPath = null;
        currentPath = null;
    }

    ////////////////////////////////////////////////////////////////////////////

    private PathCandidate createDirectPath(MoveContext ctx) {
        double maxPathDistance = ctx.getMaxDistance();
        Layouter layouter = ctx.layouter;
        Box sn = ctx.shape;
        PortGraph biGraph = ctx.state.getPortGraph();
        // direct connection, no path search
        PathDescriptor ip = layouter.findPath(sn, biGraph, bestPath, (byte) 0);
        Point targetPoint = biGraph.getFirstPort().getLocation();
        if (Point.distance(sn.getCenter(), targetPoint) < maxPathDistance) {
            TargetMarker targetLocation = new TargetMarker();
            targetLocation.addPoint(targetPoint);
            targetLocation.setView(ctx.view);
            return new PathCandidate(ip, targetPoint, targetLocation);
        } else {
            return null;
        }
    }

    private PathCandidate createRoutedPath(MoveContext ctx) {
        boolean altFlow = Bounds.alternateFlow;

        PathCandidate plfm = null;
        double maxPathDistance = ctx.getMaxDistance();
        Layouter layouter = ctx.layouter;
        PathDescriptor bestPathDescriptor = ctx.bestPath;
        Box sn = ctx.shape;
        MoveState movingState = ctx.state;
        PortGraph biGraph = movingState.getPortGraph();
        Bounds lowerBounds = biGraph.getLowerBounds();
        Bounds upperBounds = biGraph.getUpperBounds();

        PathDescriptor pathNodePortPath = layouter.findPath(sn, biGraph, bestPathDescriptor,
                (byte) 0);
        // Center of the layouter's placement for the found path, used as the default target.
        Point targetLoc = layouter.place(sn.getSize(), biGraph, lowerBounds,
                upperBounds, pathNodePortPath).getCenter();

        TargetMarker targetPoint = null;
        Segment curve = pathNodePortPath.getSegment();

        // The marker spans the path segment. Without a segment no marker is made and no candidate
        // from the search can be picked.
        if (curve != null) {
            Point start = curve.getStart();
            Point end = curve.getEnd();
            targetPoint = new TargetMarker(start.getX(), start.getY(), end.getX(), end.getY());
            targetPoint.setView(ctx.view);
        }

        if (Point.distance(sn.getCenter(), targetLoc) <
                maxPathDistance) {
            // let the layouter search for candidate paths.
            PathSearchContext ctxStorage = new PathSearchContext();
            ctxStorage.setPath(pathNodePortPath);
            ctxStorage.setLayouter(layouter);
            ctxStorage.setShape(sn);
            ctxStorage.setView(movingState.getView());

            ItemList pathes = layouter.findCandidates(ctxStorage, biGraph, lowerBounds,
                    upperBounds);
            PathDescriptor lfmip = pathNodePortPath;

            // A candidate must lie closer than half the max distance to the placement. With max 20
            // the start is 10, and the limit shrinks to each accepted distance, so the nearest
            // wins. Ties keep the earlier one.
            double threshold = 0.5 * maxPathDistance;
            {
                if (pathes != null && !pathes.isEmpty()) {

                    PortCandidate curPath = null;
                    // offset that turns negative port indices into positive ones
                    int plus = biGraph.getPortCount() + 1;

                    scan: for (ItemCursor it = pathes.cursor(); it.ok(); it.next()) {
                        PortCandidate fullPath = (PortCandidate) it.current();
                        Point pathPoint = fullPath.getShape().getCenter();
                        if (altFlow) {
                            break scan;
                        }
                        if (targetPoint != null) {
                            if (isSamePort(pathNodePortPath, fullPath.getPath(),
                                    plus)) {
                                targetPoint.addPoint(pathPoint);
                                // keep the candidate closest to the target
                                double pathLen = Point.distance(pathPoint, targetLoc);
                                if (pathLen < threshold) {
                                    threshold = pathLen;
                                    curPath = fullPath;
                                }
                            }
                        }
                    }
                    // Without a matching candidate, the path and location from the first placement
                    // are kept.
                    if (curPath != null) {
                        lfmip = (PathDescriptor) curPath.getPath();
                        targetLoc = curPath.getShape()
                                .getCenter();
                    }
                }
            }
            plfm = new PathCandidate(lfmip, targetLoc, targetPoint);
        }
        return plfm;
    }

    /**
     * Negative indices are shifted by the offset before comparing. Ports match only when the side
     * agrees too. Arguments that are not PathDescriptor throw ClassCastException.
     */
    private static boolean isSamePort(Object p1, Object p2, int plusForNegativeIndices) {
        PathDescriptor pathDescriptor1 = (PathDescriptor) p1;
        int i1 = pathDescriptor1.getIndex();
        if (i1 < 0) {
            i1 += plusForNegativeIndices;
        }
        PathDescriptor pathDescriptor2 = (PathDescriptor) p2;
        int i2 = pathDescriptor2.getIndex();
        if (i2 < 0) {
            i2 += plusForNegativeIndices;
        }
        return i1 == i2 &&
                pathDescriptor1.getSide() == pathDescriptor2.getSide();
    }

    /**
     * Static package-level accessors to the drag fields.
     */
    static double getStartX(NodeMoveHandler handler) {
        return handler.startX;
    }

    static double getStartY(NodeMoveHandler handler) {
        return handler.startY;
    }

    static Point getBounds(NodeMoveHandler handler) {
        return handler.bounds;
    }

    static Layouter getLayouter(NodeMoveHandler handler) {
        return handler.layouter;
    }

    static PathDescriptor getCurrentPath(NodeMoveHandler handler) {
        return handler.currentPath;
    }

    static PathDescriptor getBestPath(NodeMoveHandler handler) {
        return handler.bestPath;
    }

    static PendingMove getPendingMove(NodeMoveHandler handler) {
        return handler.pendingMove;
    }

    static Box getSourceNode(NodeMoveHandler handler) {
        return handler.sourceNode;
    }
}
