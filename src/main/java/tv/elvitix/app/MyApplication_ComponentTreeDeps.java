/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package tv.elvitix.app;

public final class MyApplication_ComponentTreeDeps {
}
