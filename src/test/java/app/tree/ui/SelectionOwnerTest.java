/*
 * Checks that a SelectionOwner keeps the JTree's selected paths in step with the selection in
 * every ViewGraph of the model. This covers a folder's inner graph and a graph created after the
 * owner was made.
 */
package app.tree.ui;

import static org.junit.Assert.assertEquals;

import app.graph.Node;
import app.view.ViewGraph;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class SelectionOwnerTest {
   @Test
   public void treeSelectionFollowsTheGraphs() {
      ViewGraph root=new ViewGraph();
      GraphTreeModel model=new GraphTreeModel(root);
      JTree tree=new JTree(new TreeModelWrapper(model));
      Node folder=model.createFolderNode(root);
      // Folder inner graphs are ViewGraphs here, so they can be cast and selected on.
      ViewGraph inner=(ViewGraph)model.getInnerGraph(folder);
      Node a=root.createNode();
      Node b=inner.createNode();
      // Built only for its effect on the tree; no reference to it is kept.
      new SelectionOwner(model,tree);
      root.setSelected(a,true);
      assertEquals(Set.of(List.of(root,a)),selection(tree));
      inner.setSelected(b,true);
      assertEquals(Set.of(List.of(root,a),List.of(root,folder,b)),selection(tree));
      root.setSelected(a,false);
      assertEquals(Set.of(List.of(root,folder,b)),selection(tree));
      // selectedNodes walks only the inner graph's nodes, so a, which lives in root, could never
      // show up in the list anyway.
      assertEquals(List.of(b),inner.selectedNodes());
      // A graph made after the owner is swept on the next change.
      Node nested=model.createFolderNode(inner);
      Node c=model.getInnerGraph(nested).createNode();
      ((ViewGraph)model.getInnerGraph(nested)).setSelected(c,true);
      assertEquals(Set.of(List.of(root,folder,b),List.of(root,folder,nested,c)),selection(tree));
   }

   static Set selection(JTree tree) {
      Set paths=new HashSet();
      TreePath[] selected=tree.getSelectionPaths();
      // getSelectionPaths returns null when nothing is selected, and the null check turns that
      // into an empty set. Each path becomes a List so that it can equal List.of.
      for (int i=0;selected!=null && i<selected.length;i++) {  paths.add(List.of(selected[i].getPath()));  }
      return paths;
   }
}
