/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package tv.elvitix.app;

public class DataBindingTriggerClass {
}
