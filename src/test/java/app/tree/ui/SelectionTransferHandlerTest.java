/*
 * Checks drag and drop of tree rows. drop() selects the dragged node, has the handler export that
 * selection, selects the target and imports, and expects the import to succeed. Dropping on a
 * folder or a group moves the node inside it. Dropping on a plain node moves it into that node's
 * graph. Dropping on root brings it to root level.
 */
package app.tree.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.graph.Node;
import app.view.ViewGraph;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class SelectionTransferHandlerTest {
   final ViewGraph root=new ViewGraph();
   final GraphTreeModel model=new GraphTreeModel(root);
   final JTree tree=new JTree(new TreeModelWrapper(model));
   final SelectionTransferHandler handler=new SelectionTransferHandler(model);

   Node node(app.graph.Graph graph,String text) {
      Node node=graph.createNode();
      node.setText(text);
      return node;
   }

   void drop(Node dragged,Object target) {
      // model.getPath gives the path down to the node's graph, and the node itself is added as the
      // last component.
      tree.setSelectionPath(new TreePath(model.getPath(dragged)).pathByAddingChild(dragged));
      Transferable data=handler.createTransferable(tree);
      // Root is the top of the tree, so its path has just one component.
      tree.setSelectionPath(target==root ? new TreePath(root)
            : new TreePath(model.getPath(target)).pathByAddingChild(target));
      assertTrue(handler.importData(tree,data));
   }

   @Test
   public void dropMovesTheNodesToTheTarget() {
      Node folder=model.createFolderNode(root);
      folder.setText("F");
      Node group=model.createGroupNode(root);
      group.setText("G");
      Node plain=node(root,"p");
      Node a=node(root,"a");
      Node b=node(root,"b");
      // updates collects the source of each update event from the folder's inner graph.
      List updates=new ArrayList();
      ((ViewGraph)model.getInnerGraph(folder)).addViewListener(e -> updates.add(e.getSource()));
      drop(a,folder);
      // Moving a into the folder fires exactly one update, and its source is the inner graph.
      assertEquals(List.of(model.getInnerGraph(folder)),updates);
      drop(b,group);
      assertEquals("F\n a\nG\n b\np\n",GraphTreeModelTest.rows(tree));
      // plain joins a inside the folder, and then a joins b inside the group.
      drop(plain,a);
      drop(a,b);
      assertEquals("F\n p\nG\n b\n a\n",GraphTreeModelTest.rows(tree));
      // Root as the target moves b out of the group to root level.
      drop(b,root);
      drop(plain,folder);
      assertEquals("F\n p\nG\n a\nb\n",GraphTreeModelTest.rows(tree));
      assertEquals(root,b.getGraph());
      assertEquals(model.getInnerGraph(folder),plain.getGraph());
   }

   @Test
   public void onlyPathsAreImported() {
      // canImport needs PathTransferable.FLAVOR among the offered flavours; other flavours offered
      // alongside it do no harm.
      assertFalse(handler.canImport(tree,new DataFlavor[]{DataFlavor.stringFlavor}));
      assertTrue(handler.canImport(tree,new DataFlavor[]{DataFlavor.stringFlavor,PathTransferable.FLAVOR}));
      // A Transferable that offers only a string is refused.
      assertFalse(handler.importData(tree,new StringSelection("a")));
   }
}
