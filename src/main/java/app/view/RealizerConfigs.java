/*
 * Single shared registry of named realizer configurations, each built from a map that keys its
 * parts by their interface class. putConfig builds a configuration and stores it under a name,
 * replacing any earlier one; getConfigPart reads a single part back. setConfiguration and
 * applyNewConfig attach a configuration to a GenericNodeRealizer and then run applyConfig.
 * applyConfig updates the bounds, then the state, then repaints. Removing a name does not detach
 * its configuration from realizers that already hold it.
 */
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
   * Named DEFAULT but not put in the map, so lookups by that name do not find it unless a
   * configuration is stored under it.
   */
  private final RealizerConfig defaultConfig;
  Map configs;
  Set configNames;

  private RealizerConfigs() {
    this.defaultConfig = new RealizerConfig("DEFAULT");
    this.configs = new HashMap();
    // A read-only view over the map's keys, so it follows later puts and removes without being
    // rebuilt.
    this.configNames = Collections.unmodifiableSet(configs.keySet());
  }

  /**
   * Fresh mutable map for callers to fill with parts keyed by class before passing it to
   * putConfig.
   */
  public Map createMap() {
    return new HashMap();
  }

  public void putConfig(String name, Map values) {
    RealizerConfig config = createConfig(name, values);
    configs.put(name, config);
  }

  /**
   * Returns null both for an unknown name and for a type not listed below. Types are compared by
   * identity, so a subclass or superinterface of a part type finds nothing.
   */
  public Object getConfigPart(String key, Class type) {
    RealizerConfig config = (RealizerConfig) configs.get(key);
    if (config == null) {
      return null;
    }
    if (type == Painter.class) {
      return config.painter;
    }
    if (type == HitTest.class) {
      return config.hitTest;
    }
    if (type == IntersectionTest.class) {
      return config.intersectionTest;
    }
    if (type == HandlePainter.class) {
      return config.handlePainter;
    }
    if (type == HandleHitTest.class) {
      return config.handleHitTest;
    }
    if (type == ExtentCalculator.class) {
      return config.extentCalculator;
    }
    if (type == PortProvider.class) {
      return config.portProvider;
    }
    if (type == UserDataHandler.class) {
      return config.userDataHandler;
    }
    if (type == LayerHandler.class) {
      return config.layerHandler;
    }
    if (type == EditorProvider.class) {
      return config.editorProvider;
    }
    if (type == SizeConstraints.class) {
      return config.sizeConstraints;
    }
    if (type == NodeGeometry.class) {
      return config.geometry;
    }
    if (type == LabelHandler.class) {
      return config.labelHandler;
    }
    if (type == BoundsHandler.class) {
      return config.boundsHandler;
    }
    if (type == TooltipProvider.class) {
      return config.tooltipProvider;
    }
    if (type == CopyHandler.class) {
      return config.copyHandler;
    }
    if (type == StyleHandler.class) {
      return config.styleHandler;
    }
    return null;
  }

  RealizerConfig getDefaultConfig() {
    return this.defaultConfig;
  }

  /**
   * Unlike getConfigPart, an unknown name throws here instead of returning null.
   */
  RealizerConfig getConfig(String name) {
    RealizerConfig config = (RealizerConfig) this.configs.get(name);
    if (config == null) {
      throw new IllegalArgumentException(
          "Given configuration for GenericNodeRealizer does not exist: \""
              + name + "\"");
    }
    return config;
  }

  public void setConfiguration(GenericNodeRealizer realizer, String name) {
    RealizerConfig config = getConfig(name);
    // Compared by identity: asking again for the same stored configuration does nothing, but after
    // putConfig replaces that name, the new object is applied.
    if (realizer.configuration != config) {
      realizer.configuration = config;
      applyConfig(realizer);
    }
  }

  public Set getConfigNames() {
    return this.configNames;
  }

  public void removeConfig(String key) {
    this.configs.remove(key);
  }

  /**
   * When a bounds handler is present, it adjusts the realizer before the realizer's state is
   * updated and it is repainted.
   */
  static void applyConfig(GenericNodeRealizer realizer) {
    BoundsHandler boundsHandler = realizer.configuration.boundsHandler;
    if (boundsHandler != null) {
      boundsHandler.update(realizer);
    }
    realizer.updateState();
    realizer.repaint();
  }

  /**
   * Gives the realizer a configuration built on the spot and not stored in the registry, so
   * getConfigNames does not list it.
   */
  static void applyNewConfig(GenericNodeRealizer realizer, String key, Map values) {
    realizer.configuration = createConfig(key, values);
    applyConfig(realizer);
  }

  /**
   * Parts absent from the map stay null; a value of the wrong type under a class key fails here
   * with a ClassCastException.
   */
  private static RealizerConfig createConfig(String key, Map values) {
    RealizerConfig config = new RealizerConfig(key);
    config.painter = (Painter) values.get(Painter.class);
    config.hitTest = (HitTest) values.get(HitTest.class);
    config.intersectionTest = (IntersectionTest) values.get(IntersectionTest.class);
    config.handlePainter = (HandlePainter) values.get(HandlePainter.class);
    config.handleHitTest = (HandleHitTest) values.get(HandleHitTest.class);
    config.extentCalculator = (ExtentCalculator) values.get(ExtentCalculator.class);
    config.portProvider = (PortProvider) values.get(PortProvider.class);
    config.userDataHandler = (UserDataHandler) values.get(UserDataHandler.class);
    config.layerHandler = (LayerHandler) values.get(LayerHandler.class);
    config.editorProvider = (EditorProvider) values.get(EditorProvider.class);
    config.sizeConstraints = (SizeConstraints) values.get(SizeConstraints.class);
    config.geometry = (NodeGeometry) values.get(NodeGeometry.class);
    config.labelHandler = (LabelHandler) values.get(LabelHandler.class);
    config.boundsHandler = (BoundsHandler) values.get(BoundsHandler.class);
    config.tooltipProvider = (TooltipProvider) values.get(TooltipProvider.class);
    config.copyHandler = (CopyHandler) values.get(CopyHandler.class);
    config.styleHandler = (StyleHandler) values.get(StyleHandler.class);
    return config;
  }
}
