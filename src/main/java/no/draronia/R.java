package no.draronia;

public final class R {
  private R() {
  }
}
