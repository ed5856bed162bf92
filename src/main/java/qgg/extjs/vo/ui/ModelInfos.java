/*
 * Describes the client-side data model for one VO key. The constructor resolves the key to a class
 * through Key4ClassUtils and builds a model name carrying a timestamp. It then has ExtJsUtil
 * derive the ModelInfo from the class and webinfos, and records up to three properties marked with
 * RecordBusinessUniExt. The webinfos list is left out of JSON output.
 */
package qgg.extjs.vo.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

import qgg.extjs.annotion.RecordBusinessUniExt;
import qgg.extjs.entity.SystemWebinfos;
import qgg.extjs.util.Key4ClassUtils;
import qgg.extjs.vo.ui.data.ModelInfo;
import qgg.extjs.vo.util.ExtJsUtil;

@JsonIgnoreProperties("webinfos")
public class ModelInfos {
	private List<SystemWebinfos> webinfos;
	private ModelInfo modelinfo;
	private String vosign;
	private String modelName;
	private String bussineOne;
	private String bussineTwo;
	private String bussineThree;

	public ModelInfos(String vosign, List<SystemWebinfos> webinfos) throws ClassNotFoundException {
		// A key missing from Key4ClassUtils yields null here, and Class.forName then throws
		// NullPointerException.
		Class<?> voclz = Class.forName(Key4ClassUtils.getBykey(vosign));
		this.vosign = vosign;
		this.webinfos = webinfos;
		// The name is "app.model." plus the simple class name plus the current milliseconds, so
		// instances built in different milliseconds get distinct names.
		modelName = "app.model." + voclz.getSimpleName() + new Date().getTime();
		initinfo(voclz);
	}

	public String getVosign() {
		return vosign;
	}

	public ModelInfo getModelinfo() {
		return modelinfo;
	}

	public String getModelName() {
		return modelName;
	}

	public String getBussineOne() {
		return bussineOne;
	}

	public String getBussineTwo() {
		return bussineTwo;
	}

	public String getBussineThree() {
		return bussineThree;
	}

	private void initinfo(Class<?> voclz) {
		Method[] methods = voclz.getMethods();
		// webinfos must already be assigned, which is why the constructor sets it before calling
		// initinfo.
		modelinfo = ExtJsUtil.getModelInfo(voclz, webinfos);
		for (Method method : methods) {
			String varname = ExtJsUtil.acquirePropertName(method);
			if (varname != null) {
				RecordBusinessUniExt recordbusinesssign = method.getAnnotation(RecordBusinessUniExt.class);
				if (recordbusinesssign != null) {
					setBusinessField(varname);
				}
			}
		}
	}

	/**
	 * Fills the three slots in the order getMethods returns, which the JDK does not specify; a
	 * fourth and later annotated property is ignored.
	 */
	private void setBusinessField(String varname) {
		if (bussineOne == null) {
			bussineOne = varname;
		} else if (bussineTwo == null) {
			bussineTwo = varname;
		} else if (bussineThree == null) {
			bussineThree = varname;
		}
	}
}
