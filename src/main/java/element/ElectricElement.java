/*
 * Gives any electrical element a name it can report.
 */
package element;

public interface ElectricElement {
    public String getName();
}
