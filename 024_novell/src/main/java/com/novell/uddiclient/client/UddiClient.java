/*
 * Acts as a client for a UDDI registry. Each public request method fills one request object from
 * its arguments, sends it over SOAP, and wraps the reply element in the matching response type.
 * Inquiry calls (find_* and get_*Detail) go to the inquiry URL. Publishing calls, the assertion
 * and registered-info queries, get_authToken and discard_authToken go to the publish URL. All
 * traffic goes through send, which turns the request into a DOM body entry, posts it on the one
 * shared HTTP connection, and reparses the first reply element into JDOM.
 */
package com.novell.uddiclient.client;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.request.AddPublisherAssertions;
import com.novell.uddiclient.api.request.DeleteBinding;
import com.novell.uddiclient.api.request.DeleteBusiness;
import com.novell.uddiclient.api.request.DeletePublisherAssertions;
import com.novell.uddiclient.api.request.DeleteService;
import com.novell.uddiclient.api.request.DeleteTModel;
import com.novell.uddiclient.api.request.DiscardAuthToken;
import com.novell.uddiclient.api.request.FindBinding;
import com.novell.uddiclient.api.request.FindBusiness;
import com.novell.uddiclient.api.request.FindRelatedBusinesses;
import com.novell.uddiclient.api.request.FindService;
import com.novell.uddiclient.api.request.FindTModel;
import com.novell.uddiclient.api.request.GetAssertionStatusReport;
import com.novell.uddiclient.api.request.GetAuthToken;
import com.novell.uddiclient.api.request.GetBindingDetail;
import com.novell.uddiclient.api.request.GetBusinessDetail;
import com.novell.uddiclient.api.request.GetBusinessDetailExt;
import com.novell.uddiclient.api.request.GetPublisherAssertions;
import com.novell.uddiclient.api.request.GetRegisteredInfo;
import com.novell.uddiclient.api.request.GetServiceDetail;
import com.novell.uddiclient.api.request.GetTModelDetail;
import com.novell.uddiclient.api.request.SaveBinding;
import com.novell.uddiclient.api.request.SaveBusiness;
import com.novell.uddiclient.api.request.SaveService;
import com.novell.uddiclient.api.request.SaveTModel;
import com.novell.uddiclient.api.request.SetPublisherAssertions;
import com.novell.uddiclient.api.response.AssertionStatusReport;
import com.novell.uddiclient.api.response.AuthToken;
import com.novell.uddiclient.api.response.BindingDetail;
import com.novell.uddiclient.api.response.BusinessDetail;
import com.novell.uddiclient.api.response.BusinessDetailExt;
import com.novell.uddiclient.api.response.BusinessList;
import com.novell.uddiclient.api.response.DispositionReport;
import com.novell.uddiclient.api.response.PublisherAssertions;
import com.novell.uddiclient.api.response.RegisteredInfo;
import com.novell.uddiclient.api.response.RelatedBusinessesList;
import com.novell.uddiclient.api.response.ServiceDetail;
import com.novell.uddiclient.api.response.ServiceList;
import com.novell.uddiclient.api.response.TModelDetail;
import com.novell.uddiclient.api.response.TModelList;
import com.novell.uddiclient.datatype.AuthInfo;
import com.novell.uddiclient.datatype.BindingKey;
import com.novell.uddiclient.datatype.BusinessKey;
import com.novell.uddiclient.datatype.CategoryBag;
import com.novell.uddiclient.datatype.FindQualifiers;
import com.novell.uddiclient.datatype.IdentifierBag;
import com.novell.uddiclient.datatype.KeyedReference;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.ServiceKey;
import com.novell.uddiclient.datatype.TModelBag;
import com.novell.uddiclient.datatype.TModelKey;
import com.novell.uddiclient.datatype.assertion.CompletionStatus;
import com.novell.uddiclient.datatype.assertion.PublisherAssertion;
import com.novell.uddiclient.datatype.binding.BindingTemplate;
import com.novell.uddiclient.datatype.entity.BusinessEntity;
import com.novell.uddiclient.datatype.entity.DiscoveryURLs;
import com.novell.uddiclient.datatype.tmodel.TModel;

import java.io.Serializable;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.soap.Body;
import org.apache.soap.Envelope;
import org.apache.soap.SOAPException;
import org.apache.soap.messaging.Message;
import org.apache.soap.transport.http.SOAPHTTPConnection;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Holds one SOAP connection and two endpoint URLs. Apart from these three fields the request
 * methods keep no state, and the setters may change the URLs between calls.
 */
public class UddiClient implements Serializable {

  /**
   * Shared HTTP transport given to every Message built in send, so all requests from this client
   * go over it.
   */
  private SOAPHTTPConnection m_shConnection = null;
  /**
   * Endpoint for find_* and get_*Detail requests; it stays null until set.
   */
  private URL m_inquiryURL = null;
  /**
   * Endpoint for publishing requests, the assertion and registered-info queries, and getting and
   * discarding tokens; it stays null until set.
   */
  private URL m_publishURL = null;


  /**
   * Creates the connection only. Both URLs stay null until setInquiryURL and setPublishURL are
   * called, and until then requests are sent with a null URL.
   */
  public UddiClient() {
    m_shConnection = new SOAPHTTPConnection();
  }


  /**
   * Validates and stores both URLs in that order, so a bad inquiry URL throws before the publish
   * URL is looked at.
   */
  public UddiClient(String inquiryURL, String publishURL) throws UddiException {
    m_shConnection = new SOAPHTTPConnection();
    setInquiryURL(inquiryURL);
    setPublishURL(publishURL);
  }


  /**
   * Parses and stores the inquiry endpoint. On any failure the previous value is kept, because the
   * field is assigned only after the URL parses.
   */
  public void setInquiryURL(String inquiryURL) throws UddiException {

    // A null or zero-length string is rejected with the fixed message URL_NOT_VALID. A string of
    // blanks passes this check and is left to the URL parser.
    if ((inquiryURL == null) || (inquiryURL.length() == 0))
      throw new UddiException("URL_NOT_VALID");

    try {
      m_inquiryURL = new URL(inquiryURL);
    } catch (MalformedURLException e) {
      // Rewraps the parser error so callers only deal with UddiException; only its message text is
      // kept.
      throw new UddiException(e.getMessage());
    }
  }


  /**
   * Same checks and messages as setInquiryURL, applied to the publish endpoint.
   */
  public void setPublishURL(String publishURL) throws UddiException {

    if ((publishURL == null) || (publishURL.length() == 0))
      throw new UddiException("URL_NOT_VALID");

    try {
      m_publishURL = new URL(publishURL);
    } catch (MalformedURLException e) {
      throw new UddiException(e.getMessage());
    }
  }


  /**
   * Searches bindings under one service key. Null filters are handed to the request as they are.
   */
  public BindingDetail find_binding(String authToken, String serviceKey, FindQualifiers findQualifiers,
                                    TModelBag tModelBag, int maxRows) throws UddiException, SOAPException {

    BindingDetail bd = null;

    FindBinding fb = new FindBinding();

    // Auth is optional here. A token that is null, empty or only whitespace, such as "  ", is
    // dropped, and no AuthInfo goes with the request. The same test guards every request method
    // below except get_authToken and discard_authToken.
    if ((authToken != null) && !authToken.trim().equals(""))
      fb.setAuthInfo(new AuthInfo(authToken));

    fb.setServiceKey(serviceKey);
    fb.setFindQualifiers(findQualifiers);
    fb.setTModelBag(tModelBag);

    // A row limit of zero or less leaves the limit unset in the request, while 10 is passed
    // through as 10. Every find_* method applies the same rule.
    if (maxRows > 0)
      fb.setMaxRows(maxRows);

    // Blocks until the registry replies. Any transport or parse failure arrives as UddiException
    // from send.
    Element elt = send(fb, m_inquiryURL);

    // The reply's root element is handed whole to the response type, which reads it itself.
    bd = new BindingDetail(elt);

    return bd;
  }


  /**
   * Business search with plain string names. The array reference goes to the request unchanged,
   * null included.
   */
  public BusinessList find_business(String authToken, FindQualifiers findQualifiers, String[] name,
                                    DiscoveryURLs discoveryURLs, IdentifierBag identifierBag, CategoryBag categoryBag,
                                    TModelBag tModelBag, int maxRows) throws UddiException, SOAPException {

    BusinessList bizList = null;

    FindBusiness fb = new FindBusiness();

    if ((authToken != null) && !authToken.trim().equals(""))
      fb.setAuthInfo(new AuthInfo(authToken));

    fb.setFindQualifiers(findQualifiers);
    fb.setName(name);
    fb.setIdentifierBag(identifierBag);
    fb.setCategoryBag(categoryBag);
    fb.setTModelBag(tModelBag);
    fb.setDiscoveryURLs(discoveryURLs);

    if (maxRows > 0)
      fb.setMaxRows(maxRows);

    Element elt = send(fb, m_inquiryURL);

    bizList = new BusinessList(elt);

    return bizList;
  }


  /**
   * Business search with typed names. Unlike the String[] form, the names are first copied into a
   * list.
   */
  public BusinessList find_business(String authToken, FindQualifiers findQualifiers, Name[] name,
                                    DiscoveryURLs discoveryURLs, IdentifierBag identifierBag, CategoryBag categoryBag,
                                    TModelBag tModelBag, int maxRows) throws UddiException, SOAPException {

    BusinessList bizList = null;

    FindBusiness fb = new FindBusiness();

    if ((authToken != null) && !authToken.trim().equals(""))
      fb.setAuthInfo(new AuthInfo(authToken));

    // The list always exists, so a null array yields an empty list rather than null. For two names
    // the list holds both, in array order.
    ArrayList nm = new ArrayList();

    if (name != null)
      for (int i = 0; i < name.length; i++)
        nm.add(name[i]);

    fb.setFindQualifiers(findQualifiers);
    fb.setName(nm);
    fb.setIdentifierBag(identifierBag);
    fb.setCategoryBag(categoryBag);
    fb.setTModelBag(tModelBag);
    fb.setDiscoveryURLs(discoveryURLs);

    if (maxRows > 0)
      fb.setMaxRows(maxRows);

    Element elt = send(fb, m_inquiryURL);

    bizList = new BusinessList(elt);

    return bizList;
  }


  /**
   * Finds businesses related to the one given by its string key, optionally narrowed by one keyed
   * reference.
   */
  public RelatedBusinessesList find_relatedBusinesses(String authToken, FindQualifiers findQualifiers,
                                                      String businessKey, KeyedReference keyedReference, int maxRows) throws UddiException, SOAPException {

    RelatedBusinessesList rbList = null;

    FindRelatedBusinesses frb = new FindRelatedBusinesses();

    if ((authToken != null) && !authToken.trim().equals(""))
      frb.setAuthInfo(new AuthInfo(authToken));

    frb.setFindQualifiers(findQualifiers);
    frb.setBusinessKey(businessKey);
    frb.setKeyedReference(keyedReference);

    if (maxRows > 0)
      frb.setMaxRows(maxRows);

    Element elt = send(frb, m_inquiryURL);

    rbList = new RelatedBusinessesList(elt);

    return rbList;
  }


  /**
   * Same as the string-key form but takes a typed BusinessKey.
   */
  public RelatedBusinessesList find_relatedBusinesses(String authToken, FindQualifiers findQualifiers,
                                                      BusinessKey businessKey, KeyedReference keyedReference, int maxRows) throws UddiException, SOAPException {

    RelatedBusinessesList rbList = null;

    FindRelatedBusinesses frb = new FindRelatedBusinesses();

    if ((authToken != null) && !authToken.trim().equals(""))
      frb.setAuthInfo(new AuthInfo(authToken));

    frb.setFindQualifiers(findQualifiers);
    frb.setBusinessKey(businessKey);
    frb.setKeyedReference(keyedReference);

    if (maxRows > 0)
      frb.setMaxRows(maxRows);

    Element elt = send(frb, m_inquiryURL);

    rbList = new RelatedBusinessesList(elt);

    return rbList;
  }


  /**
   * Service search with string names passed as the raw array. The business key, the bags and the
   * qualifiers go in unchanged.
   */
  public ServiceList find_service(String authToken, String busKey, FindQualifiers findQualifiers, String[] name,
                                  CategoryBag categoryBag, TModelBag tModelBag, int maxRows) throws UddiException, SOAPException {

    ServiceList serviceList = null;
    FindService fs = new FindService();

    if ((authToken != null) && !authToken.trim().equals(""))
      fs.setAuthInfo(new AuthInfo(authToken));

    fs.setFindQualifiers(findQualifiers);
    fs.setName(name);

    if (maxRows > 0)
      fs.setMaxRows(maxRows);

    fs.setBusinessKey(busKey);
    fs.setCategoryBag(categoryBag);
    fs.setTModelBag(tModelBag);

    Element elt = send(fs, m_inquiryURL);

    serviceList = new ServiceList(elt);

    return serviceList;
  }


  /**
   * Typed-name service search. Names are copied into a list as in find_business, so a null array
   * becomes an empty list.
   */
  public ServiceList find_service(String authToken, String busKey, FindQualifiers findQualifiers, Name[] name,
                                  CategoryBag categoryBag, TModelBag tModelBag, int maxRows) throws UddiException, SOAPException {

    ServiceList serviceList = null;
    FindService fs = new FindService();

    if ((authToken != null) && !authToken.trim().equals(""))
      fs.setAuthInfo(new AuthInfo(authToken));

    ArrayList nm = new ArrayList();

    if (name != null)
      for (int i = 0; i < name.length; i++)
        nm.add(name[i]);

    fs.setFindQualifiers(findQualifiers);
    fs.setName(nm);

    if (maxRows > 0)
      fs.setMaxRows(maxRows);

    fs.setBusinessKey(busKey);
    fs.setCategoryBag(categoryBag);
    fs.setTModelBag(tModelBag);

    Element elt = send(fs, m_inquiryURL);

    serviceList = new ServiceList(elt);

    return serviceList;
  }


  /**
   * Model search by a single string name, not an array as in the business and service searches.
   */
  public TModelList find_tModel(String authToken, FindQualifiers findQualifiers, String name,
                                IdentifierBag identifierBag, CategoryBag categoryBag, int maxRows) throws UddiException, SOAPException {

    TModelList tModelList = null;

    FindTModel ft = new FindTModel();

    if ((authToken != null) && !authToken.trim().equals(""))
      ft.setAuthInfo(new AuthInfo(authToken));

    ft.setFindQualifiers(findQualifiers);
    ft.setName(name);

    if (maxRows > 0)
      ft.setMaxRows(maxRows);

    ft.setCategoryBag(categoryBag);
    ft.setIdentifierBag(identifierBag);

    Element elt = send(ft, m_inquiryURL);

    tModelList = new TModelList(elt);

    return tModelList;
  }


  /**
   * Same as the string-name form, with one typed Name.
   */
  public TModelList find_tModel(String authToken, FindQualifiers findQualifiers, Name name,
                                IdentifierBag identifierBag, CategoryBag categoryBag, int maxRows) throws UddiException, SOAPException {

    TModelList tModelList = null;

    FindTModel ft = new FindTModel();

    if ((authToken != null) && !authToken.trim().equals(""))
      ft.setAuthInfo(new AuthInfo(authToken));

    ft.setFindQualifiers(findQualifiers);
    ft.setName(name);

    if (maxRows > 0)
      ft.setMaxRows(maxRows);

    ft.setCategoryBag(categoryBag);
    ft.setIdentifierBag(identifierBag);

    Element elt = send(ft, m_inquiryURL);

    tModelList = new TModelList(elt);

    return tModelList;
  }


  /**
   * Fetches full binding records for the given keys. The key array is passed through, and the
   * reply is read as a BindingDetail, the same type find_binding returns.
   */
  public BindingDetail get_bindingDetail(String authToken, String[] bindingKey) throws UddiException, SOAPException {

    BindingDetail bindingDetail = null;
    GetBindingDetail gbd = new GetBindingDetail();

    if ((authToken != null) && !authToken.trim().equals(""))
      gbd.setAuthInfo(new AuthInfo(authToken));

    gbd.setBindingKey(bindingKey);

    Element elt = send(gbd, m_inquiryURL);

    bindingDetail = new BindingDetail(elt);

    return bindingDetail;
  }


  /**
   * Typed-key variant of the binding lookup.
   */
  public BindingDetail get_bindingDetail(String authToken, BindingKey[] bindingKey) throws UddiException, SOAPException {

    BindingDetail bindingDetail = null;
    GetBindingDetail gbd = new GetBindingDetail();

    if ((authToken != null) && !authToken.trim().equals(""))
      gbd.setAuthInfo(new AuthInfo(authToken));

    gbd.setBindingKey(bindingKey);

    Element elt = send(gbd, m_inquiryURL);

    bindingDetail = new BindingDetail(elt);

    return bindingDetail;
  }


  /**
   * Fetches business records by string keys from the inquiry endpoint.
   */
  public BusinessDetail get_businessDetail(String authToken, String[] businessKey) throws UddiException, SOAPException {

    BusinessDetail bizDetail = null;
    GetBusinessDetail gbd = new GetBusinessDetail();

    if ((authToken != null) && !authToken.trim().equals(""))
      gbd.setAuthInfo(new AuthInfo(authToken));

    gbd.setBusinessKey(businessKey);

    Element elt = send(gbd, m_inquiryURL);

    bizDetail = new BusinessDetail(elt);

    return bizDetail;
  }


  /**
   * Typed-key variant; the request and response types match the String[] form.
   */
  public BusinessDetail get_businessDetail(String authToken, BusinessKey[] businessKey) throws UddiException, SOAPException {

    BusinessDetail bizDetail = null;
    GetBusinessDetail gbd = new GetBusinessDetail();

    if ((authToken != null) && !authToken.trim().equals(""))
      gbd.setAuthInfo(new AuthInfo(authToken));

    gbd.setBusinessKey(businessKey);

    Element elt = send(gbd, m_inquiryURL);

    bizDetail = new BusinessDetail(elt);

    return bizDetail;
  }


  /**
   * Like get_businessDetail, but builds the extended request and reads the reply as a
   * BusinessDetailExt.
   */
  public BusinessDetailExt get_businessDetailExt(String authToken, String[] businessKey) throws UddiException,
      SOAPException {

    BusinessDetailExt bizDetailExt = null;
    GetBusinessDetailExt gbd = new GetBusinessDetailExt();

    if ((authToken != null) && !authToken.trim().equals(""))
      gbd.setAuthInfo(new AuthInfo(authToken));

    gbd.setBusinessKey(businessKey);

    Element elt = send(gbd, m_inquiryURL);

    bizDetailExt = new BusinessDetailExt(elt);

    return bizDetailExt;
  }


  /**
   * Typed-key variant of the extended lookup.
   */
  public BusinessDetailExt get_businessDetailExt(String authToken, BusinessKey[] businessKey) throws UddiException,
      SOAPException {

    BusinessDetailExt bizDetailExt = null;
    GetBusinessDetailExt gbd = new GetBusinessDetailExt();

    if ((authToken != null) && !authToken.trim().equals(""))
      gbd.setAuthInfo(new AuthInfo(authToken));

    gbd.setBusinessKey(businessKey);

    Element elt = send(gbd, m_inquiryURL);

    bizDetailExt = new BusinessDetailExt(elt);

    return bizDetailExt;
  }


  /**
   * Fetches service records by string keys.
   */
  public ServiceDetail get_serviceDetail(String authToken, String[] serviceKey) throws UddiException, SOAPException {

    ServiceDetail serviceDetail = null;
    GetServiceDetail gsd = new GetServiceDetail();

    if ((authToken != null) && !authToken.trim().equals(""))
      gsd.setAuthInfo(new AuthInfo(authToken));

    gsd.setServiceKey(serviceKey);

    Element elt = send(gsd, m_inquiryURL);

    serviceDetail = new ServiceDetail(elt);

    return serviceDetail;
  }


  /**
   * Typed-key variant of the service lookup.
   */
  public ServiceDetail get_serviceDetail(String authToken, ServiceKey[] serviceKey) throws UddiException, SOAPException {

    ServiceDetail serviceDetail = null;
    GetServiceDetail gsd = new GetServiceDetail();

    if ((authToken != null) && !authToken.trim().equals(""))
      gsd.setAuthInfo(new AuthInfo(authToken));

    gsd.setServiceKey(serviceKey);

    Element elt = send(gsd, m_inquiryURL);

    serviceDetail = new ServiceDetail(elt);

    return serviceDetail;
  }


  /**
   * Fetches model records by string keys.
   */
  public TModelDetail get_tModelDetail(String authToken, String[] tModelKey) throws UddiException, SOAPException {

    TModelDetail tModelDetail = null;
    GetTModelDetail gtm = new GetTModelDetail();

    if ((authToken != null) && !authToken.trim().equals(""))
      gtm.setAuthInfo(new AuthInfo(authToken));

    gtm.setTModelKey(tModelKey);

    Element elt = send(gtm, m_inquiryURL);

    tModelDetail = new TModelDetail(elt);

    return tModelDetail;
  }


  /**
   * Typed-key variant of the model lookup.
   */
  public TModelDetail get_tModelDetail(String authToken, TModelKey[] tModelKey) throws UddiException, SOAPException {

    TModelDetail tModelDetail = null;
    GetTModelDetail gtm = new GetTModelDetail();

    if ((authToken != null) && !authToken.trim().equals(""))
      gtm.setAuthInfo(new AuthInfo(authToken));

    gtm.setTModelKey(tModelKey);

    Element elt = send(gtm, m_inquiryURL);

    tModelDetail = new TModelDetail(elt);

    return tModelDetail;
  }


  //Publish Methods

  public DispositionReport add_publisherAssertions(String authToken, PublisherAssertion[] pa) throws UddiException,
      SOAPException {

    // From here on, requests go to the publish endpoint. Adds the given assertions and returns the
    // registry's disposition report.
    DispositionReport dr = null;
    AddPublisherAssertions apa = new AddPublisherAssertions();

    if ((authToken != null) && !authToken.trim().equals(""))
      apa.setAuthInfo(new AuthInfo(authToken));

    apa.setPublisherAssertions(pa);

    Element elt = send(apa, m_publishURL);

    dr = new DispositionReport(elt);

    return dr;
  }


  /**
   * Removes the given assertions; the reply is read as a DispositionReport.
   */
  public DispositionReport delete_publisherAssertions(String authToken, PublisherAssertion[] pa) throws UddiException,
      SOAPException {

    DispositionReport dr = null;
    DeletePublisherAssertions dpa = new DeletePublisherAssertions();

    if ((authToken != null) && !authToken.trim().equals(""))
      dpa.setAuthInfo(new AuthInfo(authToken));

    dpa.setPublisherAssertions(pa);

    Element elt = send(dpa, m_publishURL);

    dr = new DispositionReport(elt);

    return dr;
  }


  /**
   * Takes no filter. Only the token goes in, and the reply lists the assertions.
   */
  public PublisherAssertions get_publisherAssertions(String authToken) throws UddiException, SOAPException {

    PublisherAssertions pa = null;
    GetPublisherAssertions gpa = new GetPublisherAssertions();

    if ((authToken != null) && !authToken.trim().equals(""))
      gpa.setAuthInfo(new AuthInfo(authToken));

    Element elt = send(gpa, m_publishURL);

    pa = new PublisherAssertions(elt);

    return pa;
  }


  /**
   * Sends the full assertion set. Unlike add and delete, the reply is read as PublisherAssertions
   * rather than a DispositionReport.
   */
  public PublisherAssertions set_publisherAssertions(String authToken, PublisherAssertion[] pa) throws UddiException,
      SOAPException {

    PublisherAssertions pas = null;
    SetPublisherAssertions spa = new SetPublisherAssertions();

    if ((authToken != null) && !authToken.trim().equals(""))
      spa.setAuthInfo(new AuthInfo(authToken));

    spa.setPublisherAssertions(pa);

    Element elt = send(spa, m_publishURL);

    pas = new PublisherAssertions(elt);

    return pas;
  }


  /**
   * Asks for assertion status, filtered by a typed completion status.
   */
  public AssertionStatusReport get_assertionStatusReport(String authToken, CompletionStatus completionStatus)
      throws UddiException, SOAPException {

    AssertionStatusReport asr = null;
    GetAssertionStatusReport gasr = new GetAssertionStatusReport();

    if ((authToken != null) && !authToken.trim().equals(""))
      gasr.setAuthInfo(new AuthInfo(authToken));

    gasr.setCompletionStatus(completionStatus);

    Element elt = send(gasr, m_publishURL);

    asr = new AssertionStatusReport(elt);

    return asr;
  }


  /**
   * Same request, with the status given as a string.
   */
  public AssertionStatusReport get_assertionStatusReport(String authToken, String completionStatus)
      throws UddiException, SOAPException {

    AssertionStatusReport asr = null;
    GetAssertionStatusReport gasr = new GetAssertionStatusReport();

    if ((authToken != null) && !authToken.trim().equals(""))
      gasr.setAuthInfo(new AuthInfo(authToken));

    gasr.setCompletionStatus(completionStatus);

    Element elt = send(gasr, m_publishURL);

    asr = new AssertionStatusReport(elt);

    return asr;
  }


  /**
   * Like get_publisherAssertions, this request carries only the token.
   */
  public RegisteredInfo get_registeredInfo(String authToken) throws UddiException, SOAPException {

    RegisteredInfo ri = null;
    GetRegisteredInfo gr = new GetRegisteredInfo();

    if ((authToken != null) && !authToken.trim().equals(""))
      gr.setAuthInfo(new AuthInfo(authToken));

    Element elt = send(gr, m_publishURL);

    ri = new RegisteredInfo(elt);

    return ri;
  }


  /**
   * Saves binding templates and reads back the stored records as a BindingDetail.
   */
  public BindingDetail save_binding(String authToken, BindingTemplate[] bt) throws UddiException, SOAPException {

    BindingDetail bindingDetail = null;
    SaveBinding sb = new SaveBinding();

    if ((authToken != null) && !authToken.trim().equals(""))
      sb.setAuthInfo(new AuthInfo(authToken));

    sb.setBindingTemplate(bt);

    Element elt = send(sb, m_publishURL);

    bindingDetail = new BindingDetail(elt);

    return bindingDetail;
  }


  /**
   * Deletes bindings by string key; the reply is a DispositionReport.
   */
  public DispositionReport delete_binding(String authToken, String[] bindingKey) throws UddiException, SOAPException {

    DispositionReport dr = null;
    DeleteBinding db = new DeleteBinding();

    if ((authToken != null) && !authToken.trim().equals(""))
      db.setAuthInfo(new AuthInfo(authToken));

    db.setBindingKey(bindingKey);

    Element elt = send(db, m_publishURL);

    dr = new DispositionReport(elt);

    return dr;
  }


  /**
   * Typed-key form of delete_binding.
   */
  public DispositionReport delete_binding(String authToken, BindingKey[] bindingKey) throws UddiException,
      SOAPException {

    DispositionReport dr = null;
    DeleteBinding db = new DeleteBinding();

    if ((authToken != null) && !authToken.trim().equals(""))
      db.setAuthInfo(new AuthInfo(authToken));

    db.setBindingKey(bindingKey);

    Element elt = send(db, m_publishURL);

    dr = new DispositionReport(elt);

    return dr;
  }


  /**
   * Saves business entities and reads back the stored records as a BusinessDetail.
   */
  public BusinessDetail save_business(String authToken, BusinessEntity[] be) throws UddiException, SOAPException {

    BusinessDetail bizDetail = null;
    SaveBusiness sb = new SaveBusiness();

    if ((authToken != null) && !authToken.trim().equals(""))
      sb.setAuthInfo(new AuthInfo(authToken));

    sb.setBusinessEntity(be);

    Element elt = send(sb, m_publishURL);

    bizDetail = new BusinessDetail(elt);

    return bizDetail;
  }


  /**
   * Deletes businesses by string key.
   */
  public DispositionReport delete_business(String authToken, String[] bizKey) throws UddiException, SOAPException {

    DispositionReport dr = null;
    DeleteBusiness db = new DeleteBusiness();

    if ((authToken != null) && !authToken.trim().equals(""))
      db.setAuthInfo(new AuthInfo(authToken));

    db.setBusinessKey(bizKey);

    Element elt = send(db, m_publishURL);

    dr = new DispositionReport(elt);

    return dr;
  }


  /**
   * Typed-key form of delete_business.
   */
  public DispositionReport delete_business(String authToken, BusinessKey[] bizKey) throws UddiException, SOAPException {

    DispositionReport dr = null;
    DeleteBusiness db = new DeleteBusiness();

    if ((authToken != null) && !authToken.trim().equals(""))
      db.setAuthInfo(new AuthInfo(authToken));

    db.setBusinessKey(bizKey);

    Element elt = send(db, m_publishURL);

    dr = new DispositionReport(elt);

    return dr;
  }


  /**
   * Saves business services and reads back the stored records as a ServiceDetail.
   */
  public ServiceDetail save_service(String authToken, com.novell.uddiclient.datatype.service.BusinessService[] bs)
      throws UddiException, SOAPException {

    ServiceDetail serviceDetail = null;
    SaveService ss = new SaveService();

    if ((authToken != null) && !authToken.trim().equals(""))
      ss.setAuthInfo(new AuthInfo(authToken));

    ss.setBusinessService(bs);

    Element elt = send(ss, m_publishURL);

    serviceDetail = new ServiceDetail(elt);

    return serviceDetail;
  }


  /**
   * Deletes services by string key.
   */
  public DispositionReport delete_service(String authToken, String[] serviceKey) throws UddiException, SOAPException {

    DispositionReport dr = null;
    DeleteService ds = new DeleteService();

    if ((authToken != null) && !authToken.trim().equals(""))
      ds.setAuthInfo(new AuthInfo(authToken));

    ds.setServiceKey(serviceKey);

    Element elt = send(ds, m_publishURL);

    dr = new DispositionReport(elt);

    return dr;
  }


  /**
   * Typed-key form of delete_service.
   */
  public DispositionReport delete_service(String authToken, ServiceKey[] serviceKey) throws UddiException,
      SOAPException {

    DispositionReport dr = null;
    DeleteService ds = new DeleteService();

    if ((authToken != null) && !authToken.trim().equals(""))
      ds.setAuthInfo(new AuthInfo(authToken));

    ds.setServiceKey(serviceKey);

    Element elt = send(ds, m_publishURL);

    dr = new DispositionReport(elt);

    return dr;
  }


  /**
   * Saves models and reads back the stored records as a TModelDetail.
   */
  public TModelDetail save_tModel(String authToken, TModel[] tModel) throws UddiException, SOAPException {

    TModelDetail tModelDetail = null;
    SaveTModel st = new SaveTModel();

    if ((authToken != null) && !authToken.trim().equals(""))
      st.setAuthInfo(new AuthInfo(authToken));

    st.setTModel(tModel);

    Element elt = send(st, m_publishURL);

    tModelDetail = new TModelDetail(elt);

    return tModelDetail;
  }


  /**
   * Deletes models by string key.
   */
  public DispositionReport delete_tModel(String authToken, String[] tModelKey) throws UddiException, SOAPException {

    DispositionReport dr = null;
    DeleteTModel dtm = new DeleteTModel();

    if ((authToken != null) && !authToken.trim().equals(""))
      dtm.setAuthInfo(new AuthInfo(authToken));

    dtm.setTModelKey(tModelKey);

    Element elt = send(dtm, m_publishURL);

    dr = new DispositionReport(elt);

    return dr;
  }


  /**
   * Typed-key form of delete_tModel.
   */
  public DispositionReport delete_tModel(String authToken, TModelKey[] tModelKey) throws UddiException, SOAPException {

    DispositionReport dr = null;
    DeleteTModel dtm = new DeleteTModel();

    if ((authToken != null) && !authToken.trim().equals(""))
      dtm.setAuthInfo(new AuthInfo(authToken));

    dtm.setTModelKey(tModelKey);

    Element elt = send(dtm, m_publishURL);

    dr = new DispositionReport(elt);

    return dr;
  }


  /**
   * Builds the token request from a user ID and password and sends it to the publish endpoint. The
   * publish URL therefore has to be set even for a client used mostly for inquiry.
   */
  public AuthToken get_authToken(String userID, String password) throws UddiException, SOAPException {

    AuthToken at = null;
    GetAuthToken gat = new GetAuthToken();

    // No AuthInfo is set here. The password goes in as the request's credential, and both values
    // are passed through without the blank check used for tokens.
    gat.setUserID(userID);
    gat.setCred(password);

    Element elt = send(gat, m_publishURL);

    at = new AuthToken(elt);

    return at;
  }


  /**
   * Sends the token back to the publish endpoint and returns the registry's disposition report.
   */
  public DispositionReport discard_authToken(String authToken) throws UddiException, SOAPException {

    DispositionReport dr = null;
    DiscardAuthToken dat = new DiscardAuthToken();

    // Unlike every other request method, the token is wrapped without the null-or-blank check, so
    // whatever the caller gives is placed in AuthInfo as it is.
    dat.setAuthInfo(new AuthInfo(authToken));

    Element elt = send(dat, m_publishURL);

    dr = new DispositionReport(elt);

    return dr;
  }


  //Send
  public Element send(UddiElement sreq, URL _url) throws UddiException {

    // Posts one request and returns the reply's first body element as JDOM. The steps are: render
    // the request to JDOM, convert it to DOM, wrap it in a SOAP envelope, send it, take the first
    // reply body entry, serialize that entry to text, and parse the text back into JDOM. Every
    // exception inside is printed and rethrown as a UddiException holding only the message, so a
    // SOAPException never leaves this method.
    try {
      // The request writes itself as a child of this placeholder. The placeholder only wraps it
      // and is never sent.
      Element tmp = new Element("tmp");
      sreq.writeXML(tmp);

      // Converts the JDOM tree to a W3C DOM, which the SOAP Body API takes.
      org.jdom.output.DOMOutputter d = new org.jdom.output.DOMOutputter();
      org.w3c.dom.Element sDom = d.output(new Document(tmp)).getDocumentElement(); // JDOM 1.1 outputs whole documents

      Envelope reqEnvelope = new Envelope();
      Body reqBody = new Body();

      Vector vem = new Vector();

      // Takes the placeholder's first child, the request element itself, as the only body entry.
      // This relies on writeXML adding that element before anything else.
      vem.add(sDom.getFirstChild());
      reqBody.setBodyEntries(vem);

      reqEnvelope.setBody(reqBody);

      // Builds a new Message for each call, on the connection shared by the whole client.
      Message msg = new Message();
      msg.setSOAPTransport(m_shConnection);
      // An empty string is sent as the SOAPAction value. The target URL is whichever endpoint the
      // caller picked, inquiry or publish.
      msg.send(_url, "", reqEnvelope);

      org.w3c.dom.Element recDom;
      Envelope resEnvelope = msg.receiveEnvelope();
      reqBody = resEnvelope.getBody();

      // Only the first body entry is used. An empty body would make firstElement throw, and the
      // generic catch turns that into a UddiException.
      recDom = (org.w3c.dom.Element) reqBody.getBodyEntries().firstElement();

      // Drops the namespace prefix so the element is serialized under its local name.
      recDom.setPrefix(null);

      // If the tag still starts with the envelope prefix, declares that prefix's namespace as an
      // attribute, so the serialized text binds it and the parser accepts it.
      if (recDom.getTagName().startsWith("SOAP-ENV"))
        recDom.setAttribute("xmlns:SOAP-ENV", "http://schemas.xmlsoap.org/soap/envelope/");

      // Round-trips through text to get a JDOM element that does not depend on the SOAP library's
      // DOM objects.
      java.io.StringReader sr = new StringReader(org.apache.soap.util.xml.DOM2Writer.nodeToString(recDom)); // a DOM element's toString is no XML text in current parsers

      org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder();

      // Skips DTD validation; the reply is parsed as it arrives.
      builder.setValidation(false);
      // the response comes from the remote registry; do not resolve external entities
      builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // Parse errors here, like any other error in this block, land in the generic catch below.
      Document doc = builder.build(sr);

      Element e;

      e = (Element) null;

      // The parsed reply element is the document root, which each response constructor reads.
      e = doc.getRootElement();

      return e;

    } catch (org.apache.soap.SOAPException e) {
      e.printStackTrace();
      throw new UddiException(e.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
      throw new UddiException(e.getMessage());
    }

  }

}
