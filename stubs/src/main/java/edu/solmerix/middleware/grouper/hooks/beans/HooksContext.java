// Stand-in of the host API: the context a hook is called in; the stand-in keeps nothing in it.
package edu.solmerix.middleware.grouper.hooks.beans;

public class HooksContext {
}
