/*
 * Builds a root view graph holding a folder node with one inner node, a group node with one member
 * and a plain node, then prints the model depth-first through a Swing tree model. It prints once
 * before and once after moving the plain node into the folder's inner graph.
 */
import app.graph.Node;
import app.graph.NodeList;
import app.tree.ui.GraphTreeModel;
import app.tree.ui.TreeModelWrapper;
import app.view.ViewGraph;

import javax.swing.tree.TreeModel;

/**
 * Builds a small nested graph, prints its tree, moves a node into the folder and prints it again.
 */
public class Example {
   public static void main(String[] args) {
      ViewGraph root=new ViewGraph();
      GraphTreeModel model=new GraphTreeModel(root);
      TreeModelWrapper tree=new TreeModelWrapper(model);
      Node folder=model.createFolderNode(root);
      folder.setText("folder");
      model.getInnerGraph(folder).createNode().setText("inner");
      Node group=model.createGroupNode(root);
      group.setText("group");
      Node member=root.createNode();
      member.setText("member");
      // The member's target is the group, which lies in the same graph as the member, so the
      // member stays in the root graph and only its place in the tree changes.
      model.moveNodes(new NodeList(member),group);
      Node plain=root.createNode();
      plain.setText("plain");
      print(tree,tree.getRoot(),"");
      // The folder is a folder node, so plain leaves the root graph for the folder's inner graph.
      model.moveNodes(new NodeList(plain),folder);
      System.out.println("-- after moving plain into folder:");
      print(tree,tree.getRoot(),"");
   }

   static void print(TreeModel tree,Object entry,String indent) {
      // The root entry is found by identity and printed by a fixed name; every other entry prints
      // through its toString, which is the node's text.
      System.out.println(indent+(entry==tree.getRoot() ? "root graph" : entry));
      for (int i=0;i<tree.getChildCount(entry);i++) {  print(tree,tree.getChild(entry,i),indent+"  ");  }
   }
}
