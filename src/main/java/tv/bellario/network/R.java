package tv.bellario.network;

public final class R {
  private R() {
  }
}
