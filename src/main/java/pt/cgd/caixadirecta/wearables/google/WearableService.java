/*
 * Runs on the phone as a wearable listener service that answers messages from a paired watch: each
 * incoming message path selects one handler, the handler queries WearableLogic, and the answer
 * goes back to the sending node on the same path it arrived on. The GoogleApiClient is connected
 * in onCreate, used by both sendResponseToWearable overloads, and disconnected in onDestroy.
 * Location-based lookups for branches and advantages reply later, from listener callbacks, after
 * serialising their collections to JSON with Jackson. Some handlers read request payloads from
 * fields that onMessageReceived fills just before calling them, and a path that matches no
 * constant gets no reply.
 */
package pt.cgd.caixadirecta.wearables.google;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import pt.cgd.caixadirecta.wearablemodels.AgenciaWearableCollection;
import pt.cgd.caixadirecta.wearablemodels.ContaMovimentosCollection;
import pt.cgd.caixadirecta.wearablemodels.VantagensWearableCollection;
import pt.cgd.caixadirecta.wearables.shared.IAgenciasLocationListener;
import pt.cgd.caixadirecta.wearables.shared.IAgenciasPesquisaListener;
import pt.cgd.caixadirecta.wearables.shared.IVantagensLocationListener;
import pt.cgd.caixadirecta.wearables.shared.IVantagensPesquisaListener;
import pt.cgd.caixadirecta.wearables.shared.WearableLogic;

public class WearableService extends WearableListenerService {
   
    /**
     * Shared by every reply: both send helpers pass it to Wearable.MessageApi.sendMessage, so it
     * must be built in onCreate before any message is handled.
     */
    private GoogleApiClient googleApiClient;
    private static final String CLASS_TAG = "Wearable Service";
    
    /**
     * Each constant is compared with the incoming path in onMessageReceived, and the same path
     * string is passed on to sendResponseToWearable, so a request and its reply share one path.
     */
    private static final String PATH_LOGIN = "wear_login";
    private static final String PATH_MENU = "wear_menu";
    private static final String PATH_VANTAGENS = "wear_vantagens";
    private static final String PATH_VANTAGENS_SEARCH = "wear_vantagens_search";
    private static final String PATH_AGENCIAS = "wear_agencias";
    private static final String PATH_AGENCIAS_SEARCH = "wear_agencias_search";
    private static final String PATH_ACCOUNTS = "wear_saldo_accounts";
    private static final String PATH_IBAN_SHARE = "wear_iban_share";
    private static final String PATH_SALDO_FRAGMENT = "wear_saldo_fragment";
    private static final String PATH_SALDO_REFER = "wear_saldo_refer";
    private static final String PATH_SEC = "wear_menu_saldo";
    private static final String PATH_CONTRATO = "wear_menu_contrato";
    private static final String PATH_IBAN_FRAGMENT = "wear_iban_fragment";
    private static final String PATH_DATA_WIDGET = "wear_menu_data_widget";
    private static final String PATH_SALDO_REFER_GET = "wear_saldo_refer_get";
    private static final String PATH_GET_SALDO_REF = "wear_saldo_get_saldo_ref";
    
    /**
     * Hold the most recent login and IBAN-share payloads; onMessageReceived assigns them
     * immediately before calling loginServiceLogic or ibanShareLogic, which read the fields
     * instead of taking parameters.
     */
    private String mUserPassword;
    private String mUserIBAN;
    /**
     * Overwritten by every branch or advantage search request before the search lookup is started;
     * the lookup receives the value as an argument.
     */
    private String searchParam;
    
    @Override
    public void onCreate() {
        super.onCreate();
        // connect() returns before the connection is established; the client is kept in a field so
        // onDestroy can disconnect the same instance.
        googleApiClient = new GoogleApiClient.Builder(getApplicationContext()).addApi(Wearable.API).build();
        googleApiClient.connect();
    }

    @Override
    public void onDestroy() {
        // Disconnects before the superclass teardown so the client is released while the service
        // still exists.
        googleApiClient.disconnect();
        super.onDestroy();
    }
    
    /**
     * Evento acionado pela Mensagem recebida do AndroidWear
     */
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // The payload is decoded with new String(bytes), which uses the platform default charset,
        // both here and in every handler that reads text from it.
        String messageEventPath = messageEvent.getPath();
        byte[] messageEventData = messageEvent.getData();
        String messageEventNodeId = messageEvent.getSourceNodeId();
        // A password do login nao e escrita no log
        Log.v(CLASS_TAG, "Telemovel onMessageReceived " + messageEventPath + "-" + (messageEventPath.equals(PATH_LOGIN) || messageEventPath.equals(PATH_IBAN_SHARE) ? "***" : new String(messageEventData)) + " - From " + messageEventNodeId);
        
        //Recebe path e valor respetivo de acordo com a operacao a efetuar
        if (messageEventPath.equals(PATH_LOGIN)) {
            // Stored before the call because loginServiceLogic reads mUserPassword rather than
            // receiving the password as an argument.
            mUserPassword = new String(messageEventData);
            loginServiceLogic(messageEventNodeId, messageEventPath);
            
        } else if (messageEventPath.equals(PATH_AGENCIAS)) {
            sendAgenciasToWear(messageEvent, messageEventNodeId, messageEventPath);
            
        } else if (messageEventPath.equals(PATH_AGENCIAS_SEARCH)) {
            sendAgenciasSearchToWear(messageEvent, messageEventNodeId, messageEventPath);
            
        } else if (messageEventPath.equals(PATH_VANTAGENS)) {
            sendvantagensToWear(messageEvent, messageEventNodeId, messageEventPath);
            
        } else if (messageEventPath.equals(PATH_VANTAGENS_SEARCH)) {
            sendVantagensSearchToWear(messageEvent, messageEventNodeId, messageEventPath);
            
        } else if (messageEventPath.equals(PATH_IBAN_SHARE)) {
            // Same pattern as login: ibanShareLogic reads mUserIBAN, so this assignment must come
            // first.
            mUserIBAN = new String(messageEventData);
            ibanShareLogic(messageEventNodeId, messageEventPath);
        
        } else if (messageEventPath.equals(PATH_ACCOUNTS)) {
            accountsServiceLogic(messageEventNodeId, messageEventPath);
            
        } else if (messageEventPath.equals(PATH_MENU)) {
            initialValidationsServiceLogic(messageEventNodeId, messageEventPath);
            
        } else if (messageEventPath.equals(PATH_SALDO_FRAGMENT)) {
            verifyContractAndAuthenticationService(messageEventNodeId, messageEventPath);
        } else if (messageEventPath.equals(PATH_SALDO_REFER)){
        	//Se e para guardar um valor de referencia, guarda.

        	setSaldoReferencia(new String(messageEventData));
        	// An empty reply is sent whether or not the value parsed, because setSaldoReferencia
        	// only logs invalid input and returns.
        	sendResponseToWearable(messageEventNodeId, messageEventPath, "");
        } else if (messageEventPath.equals(PATH_SEC)){ 
        sendSaldoReferencial(messageEventNodeId, messageEventPath);
        } else if (messageEventPath.equals(PATH_CONTRATO)){
        	initialContractValidation(messageEventNodeId, messageEventPath);
        } else if (messageEventPath.equals(PATH_IBAN_FRAGMENT)){
        	verifyIfItsOnStoredContract(messageEventNodeId, messageEventPath);
        } else if (messageEventPath.equals(PATH_DATA_WIDGET)) {
            checkWidgetDate(messageEventNodeId, messageEventPath);
            
        } else if (messageEventPath.equals(PATH_SALDO_REFER_GET)){
        	// Both this path and PATH_GET_SALDO_REF are answered by the same handler; the reply is
        	// sent on whichever path the request used.
        	getValorReferenciaWidget(messageEventNodeId,messageEventPath);
        } else if (messageEventPath.equals(PATH_GET_SALDO_REF)) {

            getValorReferenciaWidget(messageEventNodeId, messageEventPath);
        } 
    }
    /**
     * Funcao que envia o valor de referencia
     * @param messageEventNodeId
     * @param messageEventPath
     */
    private void getValorReferenciaWidget(String messageEventNodeId, String messageEventPath) {
    	// The stored reference value is sent as decimal text produced by String.valueOf.
    	String valorReferencia = String.valueOf(WearableLogic.getWidgetReferenceValue(getApplicationContext()));
    	sendResponseToWearable(messageEventNodeId, messageEventPath, valorReferencia);
    }
    /**
     *Funcao que envia a data do widget
     * @param messageEventNodeId
     * @param messageEventPath
     */
    private void checkWidgetDate(String messageEventNodeId, String messageEventPath) {
        // Whatever string WearableLogic returns for the widget date is forwarded unchanged.
        String response = WearableLogic.getWidgetPercentageDate(getApplicationContext());
        sendResponseToWearable(messageEventNodeId, messageEventPath, response);
    }
    
    /**
     * Funcao que guarda o valor de referencia para calculo do widget
     * @param saldoReferencia
     */
    private void setSaldoReferencia(String saldoReferencia){
    	int valorReferencia;
    	try {
    		// For example "1500" parses to 1500 and is stored; "15.5", "1 500" or an empty payload
    		// throw NumberFormatException, which is logged, and nothing is stored.
    		valorReferencia = Integer.parseInt(saldoReferencia);
    	} catch (NumberFormatException e) {
    		Log.e(CLASS_TAG, "Valor de referencia invalido");
    		return;
    	}
    	WearableLogic.setWidgetReferenceValue(getApplicationContext(),valorReferencia);
    }
    /**
     * Funcao que envia o valor percentual para que o relogio desenhe o widget
     * @param messageEventNodeId
     * @param messageEventPath
     */
	private void sendSaldoReferencial(String messageEventNodeId, String messageEventPath) {
		
		// The percentage is sent as decimal text, for example 42 becomes "42".
		int widgetPercentage = WearableLogic.getWidgetPercentage(getApplicationContext());
    	sendResponseToWearable(messageEventNodeId, messageEventPath, String.valueOf(widgetPercentage));
       }    

	/**
	 * Funcao que verifica tando o contrato como a autenticacao
	 * @param nodeId
	 * @param path  
	 */
	private void verifyContractAndAuthenticationService(String nodeId, String path) {
		
        String response = "";
	    // All three checks are evaluated before the branching, even when the result of the first
	    // one alone decides the reply.
	    boolean hasContract = verifyContractServiceLogic();
	    boolean isAuthenticated = verifyAuthenticationServiceLogic();
	    boolean isSameContractAsLogin = verifyContractSameAsLogin();
	    // The branches cover every combination, so the empty default is never sent. For example,
	    // contract stored, user authenticated and the logged-in contract differing from the stored
	    // one gives "OK - OK - NOK"; no stored contract gives "NOK - NOK" whatever the other two
	    // checks return.
	    if (hasContract && isAuthenticated && isSameContractAsLogin) {
	        response = "OK - OK";
	    } else if(hasContract && isAuthenticated && !isSameContractAsLogin) {
	        response = "OK - OK - NOK";
	    } else if (hasContract && !isAuthenticated) {
	        response = "OK - NOK";
	    } else if (!hasContract) {
	        response = "NOK - NOK";
	    }
	    sendResponseToWearable(nodeId, path, response);
	}
	
	private boolean verifyContractSameAsLogin() {
	    // True when the contract stored on the phone matches the one used for the current login,
	    // as reported by WearableLogic.
	    return WearableLogic.checkStoredContractSameAsLogin(getApplicationContext());
	}
  
	
	/**
	 * Funcao que verifica se existe um contrato guardado
	 */    
	private boolean verifyContractServiceLogic() {
	    return WearableLogic.checkStoredContract(getApplicationContext());
	}
	 
	/**
	 * Funcao que devolve true caso o utilizador esteja autenticado
	 */
	private boolean verifyAuthenticationServiceLogic() {
	    // Passes the same "aw" argument that doLogin and getContasMovimentos receive.
	    return WearableLogic.getUserAuthenticated("aw");
	}
    //####################
    //Vantagens
    //####################

	/**
	 * Funcao que envia as vantagens mais proximas para o Wearable
	 * @param messageEvent
	 * @param messageEventNodeId
	 * @param messageEventPath
	 */
	 private void sendvantagensToWear(MessageEvent messageEvent, final String messageEventNodeId, final String messageEventPath) {
	    	// The reply is sent only from the foundVantagens callback, so nothing is sent to the
	    	// watch until WearableLogic invokes the listener.
	    	WearableLogic.getClosestVantagens(getBaseContext(), new IVantagensLocationListener() {
				
				@Override
				public void foundVantagens(VantagensWearableCollection vantagens) {
					try {
						//Converte a lista em java para JSON, para enviar para o wear
		    			ObjectMapper mapper = new ObjectMapper();
		    			// The collection is turned into a JSON string and then into bytes by
		    			// WearableLogic; any exception in either step is caught and an empty byte
		    			// array is sent instead.
		    			String jsonInString = mapper.writeValueAsString(vantagens);
		    			byte[] listaDeVantagensAEnviar = WearableLogic.convertJavaObjectToByteArray(jsonInString);
			 		   
		    			//Envia a resposta
		    			sendResponseToWearable(messageEventNodeId, messageEventPath, listaDeVantagensAEnviar);
		            } catch(Exception exc) {
		            	exc.printStackTrace();
		            	//Envia a resposta em branco
		            	sendResponseToWearable(messageEventNodeId, messageEventPath, new byte[0]);
		            }
				}
			});
		 }         
	 /**
	     * Funcao que recebe uma palavra chave e envia todas as vantagens que correspondem a palavra chave
	     * @param messageEvent - Evento de mensagem que despoletou este onMessageReceived
	     * @param messageEventNodeId - Id do no a que enviar a mensagem
	     * @param messageEventPath - Path para qual enviar a mensagem
	     */
	    private void sendVantagensSearchToWear(final MessageEvent messageEvent, final String messageEventNodeId, final String messageEventPath) { 
	        // The request payload is the search keyword, stored in searchParam and also passed
	        // directly to the lookup.
	        searchParam = new String(messageEvent.getData());
	        WearableLogic.getClosestVantagensSearch(getBaseContext(), searchParam, new IVantagensPesquisaListener() {
				
				@Override
				public void foundVantagensPesquisa(VantagensWearableCollection vantagens) {
					try {
						//Converte a lista em java para JSON, para enviar para o wear
		    			ObjectMapper mapper = new ObjectMapper();
		    			String jsonInString = mapper.writeValueAsString(vantagens);
		    			// The same serialisation as the nearest-advantages reply, with an empty
		    			// byte array sent on any failure.
		    			byte[] listaDeVantagensAEnviar = WearableLogic.convertJavaObjectToByteArray(jsonInString);
			 		   
		    			//Envia a resposta
		    			sendResponseToWearable(messageEventNodeId, messageEventPath, listaDeVantagensAEnviar);
		            } catch(Exception exc) {
		            	exc.printStackTrace();
		            	//Envia a resposta em branco
		            	sendResponseToWearable(messageEventNodeId, messageEventPath, new byte[0]);
		            }
				}
			});
	    }
        
    //####################
    //Agencias
    //####################
	    
    private void sendAgenciasToWear(MessageEvent messageEvent, final String messageEventNodeId, final String messageEventPath) {
        // Manda uma resposta ao wearable com a lista das Agencias mais proximas
    	
    	WearableLogic.getClosestAgencias(getBaseContext(), new IAgenciasLocationListener() {
			
			@Override
			public void foundAgencias(AgenciaWearableCollection agencias) {
				try {
	    			ObjectMapper mapper = new ObjectMapper();
	    			String listaEmJSON = mapper.writeValueAsString(agencias);
	    			// The JSON text is handed to WearableLogic for byte conversion; on any
	    			// exception the watch receives an empty byte array.
	    			byte[] listaDeAgenciasAEnviar = WearableLogic.convertJavaObjectToByteArray(listaEmJSON);
		 		   
	    			//Envia a resposta
	    			sendResponseToWearable(messageEventNodeId, messageEventPath, listaDeAgenciasAEnviar);
	            } catch(Exception exc) {
	            	exc.printStackTrace();
	            	//Envia a resposta em branco
	            	sendResponseToWearable(messageEventNodeId, messageEventPath, new byte[0]);
	            }
				
				
			}
		});   
	}
    
    /**
     * The payload is the branch search text; the matching collection is serialised exactly as in
     * sendAgenciasToWear.
     */
    private void sendAgenciasSearchToWear(MessageEvent messageEvent, final String messageEventNodeId, final String messageEventPath) {
        // Manda uma resposta ao wearable com a lista de agencias que correspondem a string que foi enviada para executar esta funçao
        searchParam = new String(messageEvent.getData());
        
        WearableLogic.getClosestAgenciasSearch(getBaseContext(), searchParam, new IAgenciasPesquisaListener() {
			
			@Override
			public void foundAgenciasPesquisa(AgenciaWearableCollection agencias) {
				
				try {
	    			ObjectMapper mapper = new ObjectMapper();
	    			String listaEmJSON = mapper.writeValueAsString(agencias);
	    			byte[] listaDeAgenciasAEnviar = WearableLogic.convertJavaObjectToByteArray(listaEmJSON);
		 		   
	    			//Envia a resposta
	    			sendResponseToWearable(messageEventNodeId, messageEventPath, listaDeAgenciasAEnviar);
	            } catch(Exception exc) {
	            	exc.printStackTrace();
	            	//Envia a resposta em branco
	            	sendResponseToWearable(messageEventNodeId, messageEventPath, new byte[0]);
	            }
				
			}
		});
    }    

    //####################
    //Login
    //####################
    
    private void loginServiceLogic(String nodeId, String path) {
        // Any exception thrown by the login call is caught, and an empty string is sent instead of
        // the login response.
        try {
            //Faz login no servidor, para o modo wear
            String response = WearableLogic.doLogin(getApplicationContext(), mUserPassword, "aw");		
            //Envia a resposta
            sendResponseToWearable(nodeId, path, response);				            
        } catch (Exception e) {
            e.printStackTrace();
            // Enviar uma STRING em branco		    
            sendResponseToWearable(nodeId, path, "");
        }
    }   

    //####################
    //IbanShare
    //####################

    private void ibanShareLogic(String messageEventNodeId, String messageEventPath) {

        // Shares the IBAN received from the watch through WearableLogic, then replies with an
        // empty string as an acknowledgement.
        WearableLogic.shareIBAN(getApplicationContext(), mUserIBAN);

        sendResponseToWearable(messageEventNodeId, messageEventPath, "");
    }
    private void verifyIfItsOnStoredContract(String messageEventNodeId, String messageEventPath) {
    	String response;
    	// The reply is one of two fixed tokens depending on whether the login uses the stored
    	// contract.
    	boolean isLogedInStoredContract = WearableLogic.checkStoredContractSameAsLogin(getApplicationContext());
    	if(isLogedInStoredContract){
    		response = "Loged_in_stored_contract";	
    		
    	} else {
    		response = "Not_loged_in_stored_contract";
    	}
    	 sendResponseToWearable(messageEventNodeId, messageEventPath, response);
		
	}
    
    //####################
    //Contas
    //####################

    private void accountsServiceLogic(String nodeId, String path) {
        //Le as contas

        ContaMovimentosCollection contas = WearableLogic.getContasMovimentos("aw", getApplicationContext());		    

        //Converte a lista em java para JSON, para enviar para o wear
        ObjectMapper mapper = new ObjectMapper();
        try {
            // Only JsonProcessingException is caught here; in that case an empty string is sent
            // instead of the account list.
            String listaEmJSON = mapper.writeValueAsString(contas);
            byte[] listaDeContasAEnviar = WearableLogic.convertJavaObjectToByteArray(listaEmJSON);
            //Envia a resposta
            sendResponseToWearable(nodeId, path, listaDeContasAEnviar);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            // Enviar uma STRING em branco         
            sendResponseToWearable(nodeId, path, "");
        }

    }
    
    //############
    //SECUNDARIO
    //############

    private void initialValidationsServiceLogic(String nodeId, String path) {
        //IBAN por defeito
        String iban = WearableLogic.getIbanDefault(getApplicationContext());
        // This reply carries the default IBAN, which is why the send log masks the PATH_MENU
        // payload.
        sendResponseToWearable(nodeId, path, iban);
    }

	private void verificaSeTemWidget(String nodeId, String path) {
		// Sends the widget percentage as decimal text, in the same way as sendSaldoReferencial.
		int widgetPercentage = WearableLogic.getWidgetPercentage(getApplicationContext());
    	sendResponseToWearable(nodeId, path, String.valueOf(widgetPercentage));
	
}
	private void initialContractValidation(String messageEventNodeId, String messageEventPath) {
    	String response;
        // Only checks that a contract is stored; authentication is not consulted, unlike
        // verifyContractAndAuthenticationService.
        boolean hasContract = verifyContractServiceLogic();
        if (hasContract) {
            response = "contract_ok";
        }else{
        	response = "contract_nok";
        }
    	
    	 sendResponseToWearable(messageEventNodeId, messageEventPath, response);
    }
    //APOIO
    private void sendResponseToWearable(String nodeId, String path, String response){
        // The log hides the login and menu reply bodies behind "***" and prints every other reply
        // in full.
        Log.v(CLASS_TAG, "Telemovel sendResponseToWearable " + path + "-" + (path.equals(PATH_LOGIN) || path.equals(PATH_MENU) ? "***" : new String(response)) + " - From " + nodeId);
        // The string is encoded with getBytes() in the platform default charset; the result
        // callback only logs the status code when the send reports failure.
        Wearable.MessageApi.sendMessage(googleApiClient, nodeId, path, response.getBytes()).setResultCallback(
                new ResultCallback<MessageApi.SendMessageResult>() {
                    @Override
                    public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                        if (!sendMessageResult.getStatus().isSuccess()) {
                            Log.e("", "Failed to send message with status code: "+ sendMessageResult.getStatus().getStatusCode());
                        }
                    }
                }
                );
    }
    
    private void sendResponseToWearable(String nodeId, String path, byte[] response){

        // Sends the bytes as they are, with no logging and no result callback, so a failed send of
        // a JSON list goes unreported here.
        Wearable.MessageApi.sendMessage(googleApiClient, nodeId, path, response);
    }
   
}
