/*
 * An empty package-private class with no members or behavior.
 */
package app.velrario.me.swap.scan.utils;

class Placeholder {

}
