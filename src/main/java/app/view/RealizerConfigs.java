package app.view;

import app.tree.ui.NodeGeometry;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named configurations for {@link GenericNodeRealizer} instances.
 * Each configuration holds the parts of a realizer, looked up by their type.
 */
public final class RealizerConfigs {
  public static final RealizerConfigs INSTANCE = new RealizerConfigs();
  /**
   * Not stored in configs, so getConfig("DEFAULT") throws unless a config is also put under that
   * name.
   */
  private final RealizerConfig defaultConfig;
  Map configs;
  /**
   * Unmodifiable live view of the keys of configs, so later puts and removes show through it.
   */
  Set configNames;

  private RealizerConfigs() {
    this.defaultConfig = new RealizerConfig("DEFAULT");
    this.configs = new HashMap();
    this.configNames = Collections.unmodifiableSet(configs.keySet());
  }

  /**
   * Fresh empty map for collecting the parts that putConfig expects, keyed by their Class.
   */
  public Map createMap() {
    return new HashMap();
  }

  /**
   * Replaces any config of the same name. Realizers already holding the old one keep it until
   * setConfiguration is called again.
   */
  public void putConfig(String name, Map values) {
    RealizerConfig fc = createConfig(name, values);
    configs.put(name, fc);
  }

  /**
   * Returns null for an unknown name, for a part that was never set, or for a type not listed. The
   * type must be the exact key class; subclasses don't match.
   */
  public Object getConfigPart(String key, Class type) {
    RealizerConfig fc = (RealizerConfig) configs.get(key);
    if (fc == null) {
      return null;
    }
    if (type == Painter.class) {
      return fc.painter;
    }
    if (type == HitTest.class) {
      return fc.hitTest;
    }
    if (type == IntersectionTest.class) {
      return fc.intersectionTest;
    }
    if (type == HandlePainter.class) {
      return fc.handlePainter;
    }
    if (type == HandleHitTest.class) {
      return fc.handleHitTest;
    }
    if (type == ExtentCalculator.class) {
      return fc.extentCalculator;
    }
    if (type == PortProvider.class) {
      return fc.portProvider;
    }
    if (type == UserDataHandler.class) {
      return fc.userDataHandler;
    }
    if (type == LayerHandler.class) {
      return fc.layerHandler;
    }
    if (type == EditorProvider.class) {
      return fc.editorProvider;
    }
    if (type == SizeConstraints.class) {
      return fc.sizeConstraints;
    }
    if (type == NodeGeometry.class) {
      return fc.geometry;
    }
    if (type == LabelHandler.class) {
      return fc.labelHandler;
    }
    if (type == BoundsHandler.class) {
      return fc.boundsHandler;
    }
    if (type == TooltipProvider.class) {
      return fc.tooltipProvider;
    }
    if (type == CopyHandler.class) {
      return fc.copyHandler;
    }
    if (type == StyleHandler.class) {
      return fc.styleHandler;
    }
    return null;
  }

  RealizerConfig getDefaultConfig() {
    return this.defaultConfig;
  }

  /**
   * Unlike getConfigPart, an unknown name throws instead of returning null.
   */
  RealizerConfig getConfig(String config) {
    RealizerConfig fc = (RealizerConfig) this.configs.get(config);
    if (fc == null) {
      throw new IllegalArgumentException(
          "Given configuration for GenericNodeRealizer does not exist: \""
              + config + "\"");
    }
    return fc;
  }

  /**
   * Reapplies only when the config object changes, so setting the current name again does nothing.
   */
  public void setConfiguration(GenericNodeRealizer gnr, String config) {
    RealizerConfig fc = getConfig(config);
    if (gnr.configuration != fc) {
      gnr.configuration = fc;
      applyConfig(gnr);
    }
  }

  public Set getConfigNames() {
    return this.configNames;
  }

  /**
   * Realizers already using the removed config keep their reference to it.
   */
  public void removeConfig(String key) {
    this.configs.remove(key);
  }

  /**
   * The bounds handler, when set, runs before the state update and the repaint.
   */
  static void applyConfig(GenericNodeRealizer gnr) {
    BoundsHandler bounds = gnr.configuration.boundsHandler;
    if (bounds != null) {
      bounds.update(gnr);
    }
    gnr.updateState();
    gnr.repaint();
  }

  /**
   * The new config is not registered, so it is absent from getConfigNames and getConfig can't find
   * it.
   */
  static void applyNewConfig(GenericNodeRealizer gnr, String key, Map values) {
    gnr.configuration = createConfig(key, values);
    applyConfig(gnr);
  }

  /**
   * Each part is looked up by its Class key. A missing key leaves that part null, other keys are
   * ignored, and a value of the wrong type throws ClassCastException.
   */
  private static RealizerConfig createConfig(String key, Map values) {
    RealizerConfig fc = new RealizerConfig(key);
    fc.painter = (Painter) values.get(Painter.class);
    fc.hitTest = (HitTest) values.get(HitTest.class);
    fc.intersectionTest = (IntersectionTest) values.get(IntersectionTest.class);
    fc.handlePainter = (HandlePainter) values.get(HandlePainter.class);
    fc.handleHitTest = (HandleHitTest) values.get(HandleHitTest.class);
    fc.extentCalculator = (ExtentCalculator) values.get(ExtentCalculator.class);
    fc.portProvider = (PortProvider) values.get(PortProvider.class);
    fc.userDataHandler = (UserDataHandler) values.get(UserDataHandler.class);
    fc.layerHandler = (LayerHandler) values.get(LayerHandler.class);
    fc.editorProvider = (EditorProvider) values.get(EditorProvider.class);
    fc.sizeConstraints = (SizeConstraints) values.get(SizeConstraints.class);
    fc.geometry = (NodeGeometry) values.get(NodeGeometry.class);
    fc.labelHandler = (LabelHandler) values.get(LabelHandler.class);
    fc.boundsHandler = (BoundsHandler) values.get(BoundsHandler.class);
    fc.tooltipProvider = (TooltipProvider) values.get(TooltipProvider.class);
    fc.copyHandler = (CopyHandler) values.get(CopyHandler.class);
    fc.styleHandler = (StyleHandler) values.get(StyleHandler.class);
    return fc;
  }
}
