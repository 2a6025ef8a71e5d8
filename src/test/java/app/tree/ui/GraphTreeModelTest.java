/*
 * Drives a JTree through a TreeModelWrapper over a GraphTreeModel. After each graph change, batch
 * of changes or sorting switch, it compares the tree's rows with the expected text. rows() expands
 * everything and prints one node per line, indented one space for each level of nesting below the
 * hidden root row.
 */
package app.tree.ui;

import static org.junit.Assert.assertEquals;

import app.graph.Node;
import app.graph.NodeList;
import app.view.ViewGraph;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.Test;

public class GraphTreeModelTest {
   final ViewGraph root=new ViewGraph();
   final GraphTreeModel model=new GraphTreeModel(root);
   final TreeModelWrapper wrapper=new TreeModelWrapper(model);
   final JTree tree=new JTree(wrapper);

   Node node(app.graph.Graph graph,String text) {
      Node node=graph.createNode();
      node.setText(text);
      // The ModelEvent is fired by hand after the node is created and named, so that the tree
      // hears about the new node.
      model.fireModelEvent(new ModelEvent(model,(byte)2,graph,node));
      return node;
   }

   /** The rows of the tree, all expanded, one per line and indented by depth. */
   static String rows(JTree tree) {
      StringBuilder rows=new StringBuilder();
      // getRowCount is read again on each pass, so rows that appear because a row was expanded get
      // expanded too.
      for (int i=0;i<tree.getRowCount();i++) {  tree.expandRow(i);  }
      // Starting at 1 skips the root row. The indent is the path length minus 2, so a child of the
      // root gets no indent and a node inside a folder gets one space.
      for (int i=1;i<tree.getRowCount();i++) {
         Object[] path=tree.getPathForRow(i).getPath();
         rows.append(" ".repeat(path.length-2)).append(path[path.length-1]).append('\n');
      }
      return rows.toString();
   }

   @Test
   public void treeFollowsEachChange() {
      tree.expandRow(0);
      Node a=node(root,"a");
      Node folder=model.createFolderNode(root);
      folder.setText("F");
      Node group=model.createGroupNode(root);
      group.setText("G");
      Node b=node(model.getInnerGraph(folder),"b");
      Node c=node(root,"c");
      // b sits in F's inner graph and is listed beneath F; group G has no members yet.
      assertEquals("a\nF\n b\nG\nc\n",rows(tree));
      // Moving c into the group nests c under G.
      model.moveNodes(new NodeList(c),group);
      assertEquals("a\nF\n b\nG\n c\n",rows(tree));
      model.moveNodes(new NodeList(a),folder);
      // a moves into the folder and is listed after b, the member already there; leaving root puts
      // F first.
      assertEquals("F\n b\n a\nG\n c\n",rows(tree));
      model.moveNodes(new NodeList(b),null);
      // A null target brings b out of the folder to root level, where it comes last.
      assertEquals("F\n a\nG\n c\nb\n",rows(tree));
      model.moveNodes(new NodeList(a),group);
      // a goes from the folder to the group and is listed after c.
      assertEquals("F\nG\n c\n a\nb\n",rows(tree));
      // Removing a group node first gives up its members.
      root.removeNode(group);
      assertEquals("F\nc\nb\na\n",rows(tree));
      root.removeNode(b);
      assertEquals("F\nc\na\n",rows(tree));
      // A new tree built from the model now must show the same rows as the tree that was updated
      // step by step, so the events left nothing out of date.
      assertEquals(rows(new JTree(new TreeModelWrapper(model))),rows(tree));
   }

   @Test
   public void batchIsOneStructureChangeAtTheCommonGraph() {
      // Between firePreEvent and firePostEvent, changes in the nested folder's graph are held
      // back. When the batch closes, two insertions arrive as one structure change whose path ends
      // at the outer folder.
      Node folder=model.createFolderNode(root);
      Node nested=model.createFolderNode(model.getInnerGraph(folder));
      List events=new ArrayList();
      wrapper.addTreeModelListener(new TreeModelListener() {
         public void treeNodesChanged(TreeModelEvent e) {}
         public void treeNodesInserted(TreeModelEvent e) {  events.add("inserted");  }
         public void treeNodesRemoved(TreeModelEvent e) {  events.add("removed");  }
         public void treeStructureChanged(TreeModelEvent e) {  events.add(e.getTreePath().getLastPathComponent());  }
      });
      app.graph.Graph inner=model.getInnerGraph(nested);
      root.firePreEvent();
      inner.createNode();
      inner.createNode();
      // Nothing is reported while the batch is still open.
      assertEquals(0,events.size());
      root.firePostEvent();
      assertEquals(List.of(folder),events);
      // One change in a batch is passed on as it is.
      root.firePreEvent();
      inner.createNode();
      root.firePostEvent();
      // A batch with a single insertion comes out as an ordinary insertion event, not as a
      // structure change.
      assertEquals(List.of(folder,"inserted"),events);
   }

   @Test
   public void sortedTreeMovesAChangedSortKey() {
      // With sorting on, the rows come out ordered by text, not in the creation order b, c, a.
      wrapper.setSorted(true);
      tree.expandRow(0);
      node(root,"b");
      Node c=node(root,"c");
      node(root,"a");
      assertEquals("a\nb\nc\n",rows(tree));
      c.setText("0");
      // The event after the text change makes the wrapper move c's row to its new sorted place.
      model.fireModelEvent(new ModelEvent(model,(byte)4,root,c));
      assertEquals("0\na\nb\n",rows(tree));
      wrapper.setSorted(false);
      // Turning sorting off brings back the creation order, with c now showing as 0.
      assertEquals("b\n0\na\n",rows(tree));
   }

   @Test
   public void getNodesWalksPostOrderNotIntoFolders() {
      Node group=model.createGroupNode(root);
      Node folder=model.createFolderNode(root);
      Node member=root.createNode();
      model.moveNodes(new NodeList(member),group);
      Node inner=model.getInnerGraph(folder).createNode();
      // Members come before their group, and a folder's inner nodes are left out unless that inner
      // graph is the one asked for. With true, only the folder is returned here.
      assertEquals(List.of(member,group,folder),model.getNodes(root,false));
      assertEquals(List.of(inner),model.getNodes(model.getInnerGraph(folder),false));
      assertEquals(List.of(folder),model.getNodes(root,true));
   }
}
