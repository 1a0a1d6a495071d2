/*
 * Declares an empty class with no fields or methods.
 */
package Mirotia;

public class TileManager 
{
}
