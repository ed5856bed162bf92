package qgg.extjs.vo.ui.data;

/**
 * extjs store
 *
 */
public class Store {

}
