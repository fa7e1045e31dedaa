/*
 * Declares one method, which receives a MyApplication instance to inject into.
 */
package tv.elvitix.app;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
