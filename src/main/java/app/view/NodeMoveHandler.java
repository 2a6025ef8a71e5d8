/*
 * Drag handler that moves a node shape and keeps the edge path attached to it during the drag.
 * initialize records the press point, the shape's center and the path the move state already holds
 * (or the layouter's default path), and may start a pending move. For each drag event, relocate
 * picks a target point, either from the single port of a simple edge or from the layouter's
 * candidate search. It then leaves the shape in place or reroutes it, and stores the resulting
 * path on the move state. reset drops the drag state, and the static getters expose it to other
 * package code.
 */
package app.view;

import app.graph.Edge;
import app.graph.ItemCursor;
import app.graph.ItemList;
import app.geom.Box;
import app.geom.Point;
import app.geom.Segment;
import app.route.PathSearchContext;
import app.route.PortCandidate;

class NodeMoveHandler implements DragHandler {
    private double startX;
    private double startY;
    private Point startCenter;
    private Layouter layouter;
    /**
     * Path last stored on the move state; bestPath is the path found at press time and is the
     * reference passed to findPath.
     */
    private PathDescriptor currentPath;
    private PathDescriptor bestPath;
    /**
     * Exists only when the drag configuration enables moving; relocate commits it on an event that
     * reports no movement.
     */
    private PendingMove pendingMove;
    private Box sourceNode;

    NodeMoveHandler(Layouter layouter) {
        this.layouter = layouter;
    }

    @Override
    public void initialize(DragEvent context) {
        this.startX = context.getX();
        this.startY = context.getY();
        MoveState state = context.getState();
        sourceNode = state.getShape();
        startCenter = sourceNode.getCenter();
        Object routedPath = state.getPath();
        // Uses the path on the state when it is a PathDescriptor, and otherwise falls back to the
        // layouter's default path.
        this.bestPath = (PathDescriptor) (routedPath instanceof PathDescriptor ? routedPath : layouter.getDefaultPath());

        this.currentPath = bestPath;
        DragConfiguration configuration = context.getConfiguration();
        if (configuration.isMoveEnabled()) {
            this.pendingMove = configuration.createMove();
            pendingMove.setMode(configuration.mode);
            pendingMove.begin(new Point(startX, startY),
                    context.getState());
            // The started move is kept only while Bounds.alternateFlow is false; in every other
            // case the method ends below with pendingMove cleared.
            if (!Bounds.alternateFlow) {
                return;
            }
        }
        pendingMove = null;
    }

    @Override
    public void relocate(DragEvent event) {
        // The context wraps this handler and the event; the steps below read and update its shape,
        // state, layouter and path.
        MoveContext ctx = new MoveContext(this, event);
        if (event.hasMoved()) {
            PathCandidate newPath = null;
            MoveState state = event.getState();
            // A simple edge whose port graph holds exactly one link connects directly to its first
            // port; any other edge goes through the layouter's candidate search. Both builders
            // return null when the target is not within the context's maximum distance.
            if (isSimplePath(state.getEdge())) {
                newPath = createDirectPath(ctx);
            } else {
                newPath = createRoutedPath(ctx);
            }

            ItemList candidates = new ItemList();

            // With no candidate, the context is restored and findTarget receives an empty
            // candidate list.
            if (newPath == null) {
                ctx.restore();
                if (Bounds.alternateFlow) {
                    candidates.add(newPath);
                    ctx.path = newPath.getPath();
                }
            } else {
                candidates.add(newPath);
                ctx.path = newPath.getPath();
            }

            Point targetPoint = ctx.findTarget(candidates);
            Box shape = ctx.getShape();
            double scale = ctx.getScale();
            // Tolerance for treating the shape as already at the target. It is 0.1 below scale 1,
            // and 0.1 divided by the scale otherwise: scale 2 gives 0.05 and scale 4 gives 0.025.
            double moveEpsilon = 0.1;

            if (scale < 1.0) {
                moveEpsilon = 0.1;
            } else {
                moveEpsilon /= scale;
            }
            // Within tolerance the shape is not moved; the context's path is only recorded as
            // current and stored on the move state.
            if (!(Point.distance(shape.getCenter(), targetPoint) > moveEpsilon)) {
                currentPath = ctx.path;
                ctx.state.setPath(ctx.path);
                return;
            }
            PortGraph portGraph = ctx.state.getPortGraph();
            // Otherwise the shape is centered on the target and rerouted within the port graph's
            // lower and upper bounds, and that route becomes the current path.
            ctx.shape.setCenter(targetPoint);
            ctx.path = ctx.layouter.route(ctx.shape, portGraph, portGraph.getLowerBounds(),
                    portGraph.getUpperBounds());
            if (!Bounds.alternateFlow) {
                currentPath = ctx.path;
                ctx.state.setPath(ctx.path);
                return;
            }
        }

        // Reached when the event reports no movement, or under Bounds.alternateFlow. Any pending
        // move is committed, then the context is restored and its path is stored.
        if (pendingMove != null) {
            pendingMove.commit();
        }
        ctx.restore();
        currentPath = ctx.path;
        ctx.state.setPath(ctx.path);
    }

    private boolean isSimplePath(Edge edge) {
        // Casts the edge's graph, so the edge must belong to a ViewGraph, which supplies the
        // edge's port graph.
        PortGraph portGraph = ((ViewGraph) edge.getGraph()).getPortGraph(edge);
        return edge.isSimple() && portGraph.countLinks() == 1;
    }

    @Override
    public void reset(DragEvent event) {
        clearState();
    }

    /**
     * Same as reset(DragEvent), for callers that have no event.
     */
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
        // Builds a candidate toward the port graph's first port, using bestPath as the reference.
        // The candidate exists only if the shape center lies closer than the maximum distance to
        // that port's location; it carries a marker on that point, bound to the view. Otherwise
        // the result is null.
        double maxPathDistance = ctx.getMaxDistance();
        Layouter layouter = ctx.layouter;
        Box shape = ctx.shape;
        PortGraph portGraph = ctx.state.getPortGraph();
        // direct connection, no path search
        PathDescriptor path = layouter.findPath(shape, portGraph, bestPath, (byte) 0);
        Point targetPoint = portGraph.getFirstPort().getLocation();
        if (Point.distance(shape.getCenter(), targetPoint) < maxPathDistance) {
            TargetMarker marker = new TargetMarker();
            marker.addPoint(targetPoint);
            marker.setView(ctx.view);
            return new PathCandidate(path, targetPoint, marker);
        } else {
            return null;
        }
    }

    /**
     * Finds a path from the context's bestPath and places the shape on it to get a target. When
     * the shape is within the maximum distance of that target, it refines the target from the
     * layouter's candidates; when the target is too far, it returns null.
     */
    private PathCandidate createRoutedPath(MoveContext ctx) {
        PathCandidate result = null;
        double maxPathDistance = ctx.getMaxDistance();
        Layouter layouter = ctx.layouter;
        Box shape = ctx.shape;
        MoveState movingState = ctx.state;
        PortGraph portGraph = movingState.getPortGraph();
        Bounds lowerBounds = portGraph.getLowerBounds();
        Bounds upperBounds = portGraph.getUpperBounds();

        PathDescriptor foundPath = layouter.findPath(shape, portGraph, ctx.bestPath,
                (byte) 0);
        Point targetLoc = layouter.place(shape.getSize(), portGraph, lowerBounds,
                upperBounds, foundPath).getCenter();

        // The marker spans the found path's segment. Without a segment it stays null, the
        // candidate scan then selects nothing, and the found path and placed center stand.
        TargetMarker marker = null;
        Segment segment = foundPath.getSegment();

        if (segment != null) {
            Point start = segment.getStart();
            Point end = segment.getEnd();
            marker = new TargetMarker(start.getX(), start.getY(), end.getX(), end.getY());
            marker.setView(ctx.view);
        }

        if (Point.distance(shape.getCenter(), targetLoc) <
                maxPathDistance) {
            // let the layouter search for candidate paths.
            PathSearchContext searchContext = new PathSearchContext();
            searchContext.setPath(foundPath);
            searchContext.setLayouter(layouter);
            searchContext.setShape(shape);
            searchContext.setView(movingState.getView());

            ItemList candidates = layouter.findCandidates(searchContext, portGraph, lowerBounds,
                    upperBounds);
            PathDescriptor chosenPath = foundPath;

            // Only candidates nearer the target than half the maximum distance can win, and each
            // winner lowers that limit. With a maximum of 20 the limit starts at 10: a candidate
            // at 6 wins, one at 4 then replaces it, and one at 7 is skipped.
            double threshold = 0.5 * maxPathDistance;
            {
                if (candidates != null && !candidates.isEmpty()) {

                    PortCandidate closest = null;
                    // offset that turns negative port indices into positive ones
                    int indexOffset = portGraph.getPortCount() + 1;

                    scan: for (ItemCursor it = candidates.cursor(); it.ok(); it.next()) {
                        PortCandidate candidate = (PortCandidate) it.current();
                        Point pathPoint = candidate.getShape().getCenter();
                        if (Bounds.alternateFlow) {
                            break scan;
                        }
                        if (marker != null) {
                            // Only candidates on the same port index and side as the found path
                            // count; each one adds its center to the marker, even when it does not
                            // become the closest.
                            if (isSamePort(foundPath, candidate.getPath(),
                                    indexOffset)) {
                                marker.addPoint(pathPoint);
                                // keep the candidate closest to the target
                                double distance = Point.distance(pathPoint, targetLoc);
                                if (distance < threshold) {
                                    threshold = distance;
                                    closest = candidate;
                                }
                            }
                        }
                    }
                    // The closest candidate replaces both the path and the target point; with
                    // none, the found path and the placed center are kept.
                    if (closest != null) {
                        chosenPath = closest.getPath();
                        targetLoc = closest.getShape()
                                .getCenter();
                    }
                }
            }
            result = new PathCandidate(chosenPath, targetLoc, marker);
        }
        return result;
    }

    /**
     * Compares the port indices after shifting negative ones by the offset, then compares the
     * sides. With four ports the offset is 5, so index -1 becomes 4 and matches a path on index 4
     * of the same side.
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
     * These getters give package code read access to the drag state. After a reset, the path, move
     * and source-node getters return null, while the start coordinates, start center and layouter
     * keep their last values.
     */
    static double getStartX(NodeMoveHandler handler) {
        return handler.startX;
    }

    static double getStartY(NodeMoveHandler handler) {
        return handler.startY;
    }

    static Point getStartCenter(NodeMoveHandler handler) {
        return handler.startCenter;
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
