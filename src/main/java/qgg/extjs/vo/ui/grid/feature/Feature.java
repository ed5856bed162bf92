/*
 * Abstract base with no members, extended by grid feature configurations such as Summary.
 */
package qgg.extjs.vo.ui.grid.feature;

public abstract class Feature {
}
