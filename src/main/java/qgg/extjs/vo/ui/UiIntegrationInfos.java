/*
 * Bundles the model, grid-column and form descriptions built for one VO so they can be passed on
 * together; each part is set separately and stays null until set.
 */
package qgg.extjs.vo.ui;

public class UiIntegrationInfos {
	private ModelInfos modelinfos;
	private GridInfos columnInfos;
	private FormInfos formInfos;

	public ModelInfos getModelinfos() {
		return modelinfos;
	}

	public void setModelinfos(ModelInfos modelinfos) {
		this.modelinfos = modelinfos;
	}

	public GridInfos getColumnInfos() {
		return columnInfos;
	}

	public void setColumnInfos(GridInfos columnInfos) {
		this.columnInfos = columnInfos;
	}

	public FormInfos getFormInfos() {
		return formInfos;
	}

	public void setFormInfos(FormInfos formInfos) {
		this.formInfos = formInfos;
	}

}
