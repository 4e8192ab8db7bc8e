package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

/** Stand-in for Flutter's engine: only the messenger that the Dart side talks through. */
public final class FlutterEngine {
  private final BinaryMessenger dartExecutor = new BinaryMessenger();

  public BinaryMessenger getDartExecutor() {
    return dartExecutor;
  }
}
