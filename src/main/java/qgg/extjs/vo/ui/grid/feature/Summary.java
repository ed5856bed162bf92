/*
 * Configuration object for the Ext JS grid summary feature. It defaults its feature type to
 * "summary" and docks the summary at the bottom, and both values can be changed through setters.
 */
package qgg.extjs.vo.ui.grid.feature;

/**
 * 合计
 *
 */
public class Summary extends Feature {

    private String ftype = "summary";
    
    private String dock = "bottom";

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

	public String getDock() {
		return dock;
	}

	public void setDock(String dock) {
		this.dock = dock;
	}


}
