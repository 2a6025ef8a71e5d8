/*
 * Callback applied to each graph visited.
 */
package app.tree.ui;

/**
 * Visits the graphs of a {@link GraphTreeModel}.
 */
interface NodeVisitor {
   public void visit(app.graph.Graph graph);
}
