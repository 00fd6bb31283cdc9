/*
 * Drives the UDDI command classes against a local registry server started afresh for each test on
 * a free port. start opens the registry with one publisher account and executes a UDDIConnection
 * built from its inquiry and publish URLs; every command then takes that connection. The tests
 * save, find, fetch, rename and delete a business; check that an empty name is refused; and check
 * that a second default description replaces the first on a saved tModel.
 */
package com.novell.ecb.uddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.uddi.UddiRegistry;

/**
 * The registry commands against the UDDI registry stand-in (SOAP over HTTP on a free local port):
 * publish a business with a service, find it by name, change it, delete it; a name-less find is refused.
 */
public class UDDIRegistryCommandsTest
{
  private UddiRegistry registry;
  private UDDIConnection connection;

  @Before
  public void start() throws Exception
  {
    registry = new UddiRegistry("test-operator", Collections.singletonMap("publisher", "secret"));
    // start(0) asks for any free port and returns the port it bound, from which both endpoint URLs
    // are built.
    String url = "http://127.0.0.1:" + registry.start(0);
    connection = new UDDIConnection(url + "/inquiry", url + "/publish", "publisher", "secret");
    // The connection is executed once here, before any command uses it.
    connection.execute();
  }

  @After
  public void stop()
  {
    registry.stop();
  }

  /**
   * Returns a raw List of UDDIBusinessInfo for a find on one name.
   */
  private List find(String name) throws Exception
  {
    UDDIFindBusiness find = new UDDIFindBusiness(connection);
    find.setNames(new UDDIName[] { new UDDIName(name) });
    find.execute();
    return find.getBusinessInfos();
  }

  @Test
  public void publishFindChangeDelete() throws Exception
  {
    UDDIBusinessService service = new UDDIBusinessService();
    service.setName(new UDDIName[] { new UDDIName("Ordering") });
    UDDIBusinessEntity entity = new UDDIBusinessEntity(new UDDIName[] { new UDDIName("Acme Widgets") });
    entity.setBusinessService(new UDDIBusinessService[] { service });
    UDDISaveBusiness save = new UDDISaveBusiness(connection, new UDDIBusinessEntity[] { entity });
    save.execute();
    // The key is assigned by the registry and read from the entity the save returns; every later
    // lookup and delete uses it.
    String key = ((UDDIBusinessEntity) save.getBusinessEntity().get(0)).getBusinessKey();

    // The lowercase, shortened "acme" still finds "Acme Widgets", so this relies on a
    // case-insensitive, partial name match.
    List found = find("acme");
    assertEquals(1, found.size());
    UDDIBusinessInfo info = (UDDIBusinessInfo) found.get(0);
    assertEquals(key, info.getBusinessKey());
    assertEquals("Acme Widgets", info.getDefaultNameText());
    assertEquals("Ordering", ((UDDIServiceInfo) info.getServiceInfo().get(0)).getDefaultNameText());

    // The full entity is fetched so that the rename keeps its key and service: saving with the
    // same key updates the entry, leaving one result with one service.
    UDDIGetBusinessDetail get = new UDDIGetBusinessDetail(connection, new String[] { key });
    get.execute();
    UDDIBusinessEntity stored = (UDDIBusinessEntity) get.getBusinessDetail().get(0);
    stored.setName(new UDDIName[] { new UDDIName("Acme Gadgets") });
    new UDDISaveBusiness(connection, new UDDIBusinessEntity[] { stored }).execute();
    assertEquals(0, find("Acme Widgets").size());
    found = find("Acme Gadgets");
    assertEquals(key, ((UDDIBusinessInfo) found.get(0)).getBusinessKey());
    assertEquals(1, ((UDDIBusinessInfo) found.get(0)).getServiceInfo().size());

    new UDDIDeleteBusiness(connection, new String[] { key }).execute();
    assertEquals(0, find("acme").size());
    try {
      // The business is already gone, so a second delete must fail with E_invalidKeyPassed, number
      // 10210.
      new UDDIDeleteBusiness(connection, new String[] { key }).execute();
      fail("deleted twice");
    }
    catch (UDDIException e) {
      assertEquals("E_invalidKeyPassed", e.getUDDIErrorCode());
      assertEquals(10210, e.getUDDIErrorNumber());
    }
  }

  @Test
  public void findWithoutNameIsRefused() throws Exception
  {
    try {
      // An empty name must raise UDDIException with a message starting "The value is not valid".
      find("");
      fail("a find with an empty name was sent");
    }
    catch (UDDIException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("The value is not valid"));
    }
  }

  @Test
  public void aSecondDefaultDescriptionReplacesTheFirst() throws Exception
  {
    UDDITModel tModel = new UDDITModel("Ordering interface");
    tModel.setDefaultDescription(new UDDIDescription("Old text"));
    // The second call must replace the first description, so the saved tModel holds exactly one
    // description.
    tModel.setDefaultDescription(new UDDIDescription("New text"));
    UDDISaveTModel save = new UDDISaveTModel(connection, new UDDITModel[] { tModel });
    save.execute();
    List saved = ((UDDITModel) save.getTModel().get(0)).getDescription();
    assertEquals(1, saved.size());
    assertEquals("New text", ((UDDIDescription) saved.get(0)).getDescription());
  }
}
