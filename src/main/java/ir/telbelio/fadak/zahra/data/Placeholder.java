/*
 * Empty package-private class with no fields or methods.
 */
package ir.telbelio.fadak.zahra.data;

class Placeholder {
}
