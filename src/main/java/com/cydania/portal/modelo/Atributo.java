/*
 * Collects every setting of one attribute, grouped by prefix into general information, Java, web,
 * process and database parts, plus a link to the class that owns it. The fields are independent of
 * one another. The one derived value is the combo-catalog check, which tells whether a catalog
 * name is present so that callers need not test for null and blank themselves. Accessors do no
 * validation, so keeping related fields consistent, such as a default value and its flag, is up to
 * whoever fills the bean.
 */
package com.cydania.portal.modelo;

/**
 * Clase que representa un atributo de la hoja OBJETOS con su configuración java, web, proceso y base de datos.
 */
public class Atributo {
	/**
	 * The information fields are plain strings, and no uniqueness of the code is enforced here, so
	 * two attributes with the same code can coexist.
	 */
	private String informacionCodigo;							/* Código del atributo. */
	private String informacionNombre;							/* Nombre del atributo. */
	private String informacionDescripcion;					/* Descripción del atributo. */
	private String informacionAutor;							/* Autor. */
	private String javaAtributo;								/* Nombre del atributo java. */
	/**
	 * The Java type is free text and is not checked against javaLista or javaValorOmision.
	 */
	private String javaTipo;									/* Tipo java. */
	/**
	 * The list and default-value flags are primitives that start false, and javaValorOmision is
	 * neither cleared nor checked when javaTieneValorOmision is false.
	 */
	private boolean javaLista;								/* Es una lista. */
	private boolean javaTieneValorOmision;					/* Tiene valor por omisión. */
	private String javaValorOmision;							/* Valor por omisión. */
	private String webParametro;								/* Parámetro web. */
	/**
	 * The web format is stored as given, with no parsing and no check against the Java type.
	 */
	private String webFormato;								/* Formato web. */
	private boolean webReferencia;							/* Se referencia en la web. */
	private boolean webObligatorio;							/* Obligatorio en la web. */
	/**
	 * Two readers exist for this field: the getter returns the raw text, while isWebCatalogoCombo
	 * reduces it to whether any non-blank text is set.
	 */
	private String webCatalogoCombo;							/* Catálogo del combo web. */
	/**
	 * Visibility is a separate flag from webReferencia and webObligatorio, and nothing here
	 * derives one from another.
	 */
	private boolean visible;									/* Visible en la web. */
	/**
	 * The process object name and attribute name are separate strings, and the flags
	 * procesoTieneObjeto and procesoOtroObjeto are kept apart from them rather than derived from
	 * whether procesoObjeto is set.
	 */
	private String procesoObjeto;								/* Objeto del proceso. */
	private String procesoObjetoAtributo;						/* Atributo del objeto del proceso. */
	private String procesoObjetoTipoDato;						/* Tipo de dato en el proceso. */
	private String procesoReferencia;							/* Referencia BPM. */
	private String procesoMensajeValidacion;					/* Mensaje de validación. */
	/**
	 * Kept as text, so a caller that needs numeric order must parse it, because as strings "10"
	 * sorts before "9".
	 */
	private String procesoSecuencial;							/* Secuencial. */
	private boolean procesoEntrada;							/* Es entrada del BPM. */
	private boolean procesoValidar;							/* Se valida. */
	private boolean procesoReferenciaWeb;						/* Referencia web del proceso. */
	private boolean procesoAutogenerado;						/* Es autogenerado. */
	private boolean procesoFormaPartePIID;					/* Forma parte del PIID. */
	private boolean procesoOtroObjeto;						/* Pertenece a otro objeto. */
	private boolean procesoTieneObjeto;						/* Tiene objeto de proceso. */
	/**
	 * The getter and setter keep this field's lowercase spelling, so bean-style access must use
	 * the name procesoatributoBD as written.
	 */
	private boolean procesoatributoBD;						/* Es atributo de base de datos en el proceso. */
	private boolean procesoListado;							/* Se muestra en el listado. */
	/**
	 * Schema, table and column are also stored separately on the owning class, and nothing keeps
	 * the two copies equal.
	 */
	private String baseDatosEsquema;							/* Esquema. */
	private String baseDatosTabla;							/* Tabla. */
	private String baseDatosCampo;							/* Campo. */
	private String baseDatosTipo;								/* Tipo de dato. */
	/**
	 * Length and precision are int and read 0 when never set, which cannot be told apart from an
	 * explicit zero.
	 */
	private int baseDatosLongitud;							/* Longitud. */
	private int baseDatosPrecision;							/* Precisión. */
	/**
	 * The key and required flags are independent, so marking a column as primary key does not set
	 * baseDatosObligatorio.
	 */
	private boolean baseDatosPK;								/* Es llave primaria. */
	private boolean baseDatosObligatorio;						/* Es obligatorio. */
	/**
	 * The referenced table and column are two separate strings, with no check that both are set
	 * together.
	 */
	private String baseDatosTablaFK;							/* Tabla referenciada. */
	private String baseDatosCampoFK;							/* Campo referenciado. */
	private boolean baseDatosUnoMuchos;						/* Relación uno a muchos. */
	/**
	 * The function name and its catalog are separate strings, and nothing checks that one is set
	 * without the other.
	 */
	private String baseDatosFuncion;							/* Función. */
	private String baseDatosFuncionCatalogo;					/* Catálogo de la función. */
	private boolean baseDatosCondicion;						/* Es condición de la consulta. */
	private boolean baseDatosRequiereEliminarPreviamente;		/* Requiere eliminar previamente. */
	/**
	 * This back reference and the class's attribute list are set separately, and setClase does not
	 * add this attribute to that list, so callers must keep both sides in step.
	 */
	private Clase clase;										/* Clase a la que pertenece. */

	public String getInformacionCodigo() {
		return informacionCodigo;
	}
	public void setInformacionCodigo(String informacionCodigo) {
		this.informacionCodigo = informacionCodigo;
	}
	public String getInformacionNombre() {
		return informacionNombre;
	}
	public void setInformacionNombre(String informacionNombre) {
		this.informacionNombre = informacionNombre;
	}
	public String getInformacionDescripcion() {
		return informacionDescripcion;
	}
	public void setInformacionDescripcion(String informacionDescripcion) {
		this.informacionDescripcion = informacionDescripcion;
	}
	public String getInformacionAutor() {
		return informacionAutor;
	}
	public void setInformacionAutor(String informacionAutor) {
		this.informacionAutor = informacionAutor;
	}
	public String getJavaAtributo() {
		return javaAtributo;
	}
	public void setJavaAtributo(String javaAtributo) {
		this.javaAtributo = javaAtributo;
	}
	public String getJavaTipo() {
		return javaTipo;
	}
	public void setJavaTipo(String javaTipo) {
		this.javaTipo = javaTipo;
	}
	public boolean isJavaLista() {
		return javaLista;
	}
	public void setJavaLista(boolean javaLista) {
		this.javaLista = javaLista;
	}
	public boolean isJavaTieneValorOmision() {
		return javaTieneValorOmision;
	}
	public void setJavaTieneValorOmision(boolean javaTieneValorOmision) {
		this.javaTieneValorOmision = javaTieneValorOmision;
	}
	public String getJavaValorOmision() {
		return javaValorOmision;
	}
	public void setJavaValorOmision(String javaValorOmision) {
		this.javaValorOmision = javaValorOmision;
	}
	public String getWebParametro() {
		return webParametro;
	}
	public void setWebParametro(String webParametro) {
		this.webParametro = webParametro;
	}
	public String getWebFormato() {
		return webFormato;
	}
	public void setWebFormato(String webFormato) {
		this.webFormato = webFormato;
	}
	public boolean isWebReferencia() {
		return webReferencia;
	}
	public void setWebReferencia(boolean webReferencia) {
		this.webReferencia = webReferencia;
	}
	public boolean isWebObligatorio() {
		return webObligatorio;
	}
	public void setWebObligatorio(boolean webObligatorio) {
		this.webObligatorio = webObligatorio;
	}
	public String getWebCatalogoCombo() {
		return webCatalogoCombo;
	}
	public void setWebCatalogoCombo(String webCatalogoCombo) {
		// Storing blank text here still makes isWebCatalogoCombo return false, so blank and unset
		// behave the same for that check even though the getter returns them differently.
		this.webCatalogoCombo = webCatalogoCombo;
	}
	/**
	 * Indica si el atributo tiene un catálogo de combo informado (no nulo ni en blanco).
	 */
	public boolean isWebCatalogoCombo() {
		// The null test comes first so that && short-circuits and trim is never called on null.
		// For example, null gives false, three spaces trim to length 0 and give false, and a name
		// with spaces around it gives true.
		return webCatalogoCombo != null && webCatalogoCombo.trim().length() > 0;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public String getProcesoObjeto() {
		return procesoObjeto;
	}
	public void setProcesoObjeto(String procesoObjeto) {
		this.procesoObjeto = procesoObjeto;
	}
	public String getProcesoObjetoAtributo() {
		return procesoObjetoAtributo;
	}
	public void setProcesoObjetoAtributo(String procesoObjetoAtributo) {
		this.procesoObjetoAtributo = procesoObjetoAtributo;
	}
	public String getProcesoObjetoTipoDato() {
		return procesoObjetoTipoDato;
	}
	public void setProcesoObjetoTipoDato(String procesoObjetoTipoDato) {
		this.procesoObjetoTipoDato = procesoObjetoTipoDato;
	}
	public String getProcesoReferencia() {
		return procesoReferencia;
	}
	public void setProcesoReferencia(String procesoReferencia) {
		this.procesoReferencia = procesoReferencia;
	}
	public String getProcesoMensajeValidacion() {
		return procesoMensajeValidacion;
	}
	public void setProcesoMensajeValidacion(String procesoMensajeValidacion) {
		this.procesoMensajeValidacion = procesoMensajeValidacion;
	}
	public String getProcesoSecuencial() {
		return procesoSecuencial;
	}
	public void setProcesoSecuencial(String procesoSecuencial) {
		this.procesoSecuencial = procesoSecuencial;
	}
	public boolean isProcesoEntrada() {
		return procesoEntrada;
	}
	public void setProcesoEntrada(boolean procesoEntrada) {
		this.procesoEntrada = procesoEntrada;
	}
	public boolean isProcesoValidar() {
		return procesoValidar;
	}
	public void setProcesoValidar(boolean procesoValidar) {
		this.procesoValidar = procesoValidar;
	}
	public boolean isProcesoReferenciaWeb() {
		return procesoReferenciaWeb;
	}
	public void setProcesoReferenciaWeb(boolean procesoReferenciaWeb) {
		this.procesoReferenciaWeb = procesoReferenciaWeb;
	}
	public boolean isProcesoAutogenerado() {
		return procesoAutogenerado;
	}
	public void setProcesoAutogenerado(boolean procesoAutogenerado) {
		this.procesoAutogenerado = procesoAutogenerado;
	}
	public boolean isProcesoFormaPartePIID() {
		return procesoFormaPartePIID;
	}
	public void setProcesoFormaPartePIID(boolean procesoFormaPartePIID) {
		this.procesoFormaPartePIID = procesoFormaPartePIID;
	}
	public boolean isProcesoOtroObjeto() {
		return procesoOtroObjeto;
	}
	public void setProcesoOtroObjeto(boolean procesoOtroObjeto) {
		this.procesoOtroObjeto = procesoOtroObjeto;
	}
	public boolean isProcesoTieneObjeto() {
		return procesoTieneObjeto;
	}
	public void setProcesoTieneObjeto(boolean procesoTieneObjeto) {
		this.procesoTieneObjeto = procesoTieneObjeto;
	}
	public boolean isProcesoatributoBD() {
		return procesoatributoBD;
	}
	public void setProcesoatributoBD(boolean procesoatributoBD) {
		this.procesoatributoBD = procesoatributoBD;
	}
	public boolean isProcesoListado() {
		return procesoListado;
	}
	public void setProcesoListado(boolean procesoListado) {
		this.procesoListado = procesoListado;
	}
	public String getBaseDatosEsquema() {
		return baseDatosEsquema;
	}
	public void setBaseDatosEsquema(String baseDatosEsquema) {
		this.baseDatosEsquema = baseDatosEsquema;
	}
	public String getBaseDatosTabla() {
		return baseDatosTabla;
	}
	public void setBaseDatosTabla(String baseDatosTabla) {
		this.baseDatosTabla = baseDatosTabla;
	}
	public String getBaseDatosCampo() {
		return baseDatosCampo;
	}
	public void setBaseDatosCampo(String baseDatosCampo) {
		this.baseDatosCampo = baseDatosCampo;
	}
	public String getBaseDatosTipo() {
		return baseDatosTipo;
	}
	public void setBaseDatosTipo(String baseDatosTipo) {
		this.baseDatosTipo = baseDatosTipo;
	}
	public int getBaseDatosLongitud() {
		return baseDatosLongitud;
	}
	public void setBaseDatosLongitud(int baseDatosLongitud) {
		this.baseDatosLongitud = baseDatosLongitud;
	}
	public int getBaseDatosPrecision() {
		return baseDatosPrecision;
	}
	public void setBaseDatosPrecision(int baseDatosPrecision) {
		this.baseDatosPrecision = baseDatosPrecision;
	}
	public boolean isBaseDatosPK() {
		return baseDatosPK;
	}
	public void setBaseDatosPK(boolean baseDatosPK) {
		this.baseDatosPK = baseDatosPK;
	}
	public boolean isBaseDatosObligatorio() {
		return baseDatosObligatorio;
	}
	public void setBaseDatosObligatorio(boolean baseDatosObligatorio) {
		this.baseDatosObligatorio = baseDatosObligatorio;
	}
	public String getBaseDatosTablaFK() {
		return baseDatosTablaFK;
	}
	public void setBaseDatosTablaFK(String baseDatosTablaFK) {
		this.baseDatosTablaFK = baseDatosTablaFK;
	}
	public String getBaseDatosCampoFK() {
		return baseDatosCampoFK;
	}
	public void setBaseDatosCampoFK(String baseDatosCampoFK) {
		this.baseDatosCampoFK = baseDatosCampoFK;
	}
	public boolean isBaseDatosUnoMuchos() {
		return baseDatosUnoMuchos;
	}
	public void setBaseDatosUnoMuchos(boolean baseDatosUnoMuchos) {
		this.baseDatosUnoMuchos = baseDatosUnoMuchos;
	}
	public String getBaseDatosFuncion() {
		return baseDatosFuncion;
	}
	public void setBaseDatosFuncion(String baseDatosFuncion) {
		this.baseDatosFuncion = baseDatosFuncion;
	}
	public String getBaseDatosFuncionCatalogo() {
		return baseDatosFuncionCatalogo;
	}
	public void setBaseDatosFuncionCatalogo(String baseDatosFuncionCatalogo) {
		this.baseDatosFuncionCatalogo = baseDatosFuncionCatalogo;
	}
	public boolean isBaseDatosCondicion() {
		return baseDatosCondicion;
	}
	public void setBaseDatosCondicion(boolean baseDatosCondicion) {
		this.baseDatosCondicion = baseDatosCondicion;
	}
	public boolean isBaseDatosRequiereEliminarPreviamente() {
		return baseDatosRequiereEliminarPreviamente;
	}
	public void setBaseDatosRequiereEliminarPreviamente(boolean baseDatosRequiereEliminarPreviamente) {
		this.baseDatosRequiereEliminarPreviamente = baseDatosRequiereEliminarPreviamente;
	}
	public Clase getClase() {
		return clase;
	}
	/**
	 * Only the reference is stored, so passing null detaches the attribute without touching any
	 * list it is in.
	 */
	public void setClase(Clase clase) {
		this.clase = clase;
	}
}
