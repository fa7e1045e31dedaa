package tv.bellario.domain;

public final class R {
  private R() {}
}
