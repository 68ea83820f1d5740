/*
 * Entry point that builds one Scanner and then exits without using it.
 */
package osa.attribute.scanner;

public class Scanner {
    public static void main(String[] args) {
        new Scanner();
    }
}
