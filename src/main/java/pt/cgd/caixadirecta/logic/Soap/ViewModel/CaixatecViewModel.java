/*
 * Runs calls to the Caixatec service off the UI thread and hands the results to a caller's
 * OnTaskCompletedListener. Each public static method builds one AsyncTask subclass, starts it and
 * returns it so the caller can cancel it. doInBackground makes the service call, and onPostExecute
 * passes the result to the listener on the main thread. The URL and banner tasks pass on only
 * non-null results, while the agency task calls the listener on every run that finishes. The
 * agency task keeps a serialized list in the app's private file "agencias" and the time of its
 * last refresh in the CGDPrefs shared preferences, so later runs merge changed agencies into the
 * cached list instead of downloading them all.
 */
package pt.cgd.caixadirecta.logic.Soap.ViewModel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec.Agencia;
import pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec.MobileUrlOut;
import pt.cgd.caixadirecta.logic.Model.Soap.Services.Caixatec.Caixatec;

public class CaixatecViewModel {
	private static final String TAG = "Caixatec";

	/**
	 * Returns the running task. Cancelling it makes doInBackground return null, and the listener
	 * is then not called.
	 */
	public static AsyncTask<Void, Void, Object> getMobileURL(Caixatec.DEVICES device, Caixatec.SOURCES source,
			OnTaskCompletedListener listener) {
		return new MobileUrlTask(device, source, listener).execute();
	}
	
	public static AsyncTask<Void, Void, Object> getBannersURL(Caixatec.DEVICES device, Caixatec.ORIENTATION orientation, Caixatec.SOURCES source,
			OnTaskCompletedListener listener) {
		return new BannersUrlTask(device, orientation, source, listener).execute();
	}
	
	/**
	 * Unlike the other two factories, this one calls the listener on every run that finishes
	 * uncancelled, even when no list could be obtained.
	 */
	public static AsyncTask<Void, Void, Object> getAgencias(final Context c, OnTaskCompletedListener listener) {
		return new ObterAgenciasTask(c, listener).execute();
	}
	
	/**
	 * Fetches one MobileUrlOut for the given device and source and passes it on only when it is
	 * non-null.
	 */
	private static class MobileUrlTask extends AsyncTask<Void, Void, Object> {
		private OnTaskCompletedListener mListener;

		private Caixatec.DEVICES mDevice;
		private Caixatec.SOURCES mSource;

		public MobileUrlTask(Caixatec.DEVICES device, Caixatec.SOURCES source, OnTaskCompletedListener listener) {
			mListener = listener;

			mDevice = device;
			mSource = source;
		}

		@Override
		protected MobileUrlOut doInBackground(Void... params) {
			MobileUrlOut result = null;
			
			try {
				Caixatec cxtcService = new Caixatec();
				
				result = cxtcService.getMobileUrl(mDevice, mSource);

                // A result that arrives after cancel is dropped, so a cancelled task never yields
                // data.
                if (isCancelled()) {
                    result = null;
                }

			} catch (Exception e) {
                // An exception from the service call leaves result at its initial null, so this
                // path always returns null and the listener is not called.
                result = isCancelled() ? null : result;;
			}

			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			// A null result, whether from cancellation, an exception or the service itself, is
			// dropped without telling the listener.
			if (result != null) {
				mListener.OnTaskCompleted(result);
			}
		}
	}
	
	/**
	 * Follows the same flow as MobileUrlTask, but requests banners and adds the screen orientation
	 * to the call.
	 */
	private static class BannersUrlTask extends AsyncTask<Void, Void, Object> {
		private OnTaskCompletedListener mListener;

		private Caixatec.DEVICES mDevice;
		private Caixatec.SOURCES mSource;
		private Caixatec.ORIENTATION mOrientation;

		public BannersUrlTask(Caixatec.DEVICES device, Caixatec.ORIENTATION orientation, Caixatec.SOURCES source, OnTaskCompletedListener listener) {
			mListener = listener;

			mDevice = device;
			mSource = source;
			mOrientation = orientation;
		}

		@Override
		protected MobileUrlOut doInBackground(Void... params) {
			MobileUrlOut result = null;
			
			try {
				Caixatec cxtcService = new Caixatec();
				result = cxtcService.getBanners(mDevice, mOrientation, mSource);

                if (isCancelled()) {
                    result = null;
                }

			} catch (Exception e) {
                result = isCancelled() ? null : result;;
			}

			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			if (result != null) {
				mListener.OnTaskCompleted(result);
			}
		}
	}
	
	/**
	 * Returns the agency list from a local cache. It downloads the full list when the cache cannot
	 * be read, and merges changed agencies into the cache when the last refresh is older than two
	 * hours.
	 */
	private static class ObterAgenciasTask extends AsyncTask<Void, Void, Object> {
		private OnTaskCompletedListener mListener;
		private Context mContext;
		/**
		 * The same pattern formats the saved refresh time and parses it back. A value that fails
		 * to parse leaves the cache counted as fresh.
		 */
		public static final String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
		public static final String PREFS_NAME = "CGDPrefs";

		public static final String DATA_ULTIMA_ACTUALIZACAO_PROP = "agencias.data.ultima.actualizacao";
		/**
		 * This value is negative, so adding it to the current time gives a cutoff two hours back.
		 * A cache refreshed before that cutoff gets updated.
		 */
		public static final int HORAS_ACTUALIZACAO_OFFSET = -2;

		public ObterAgenciasTask(Context c, OnTaskCompletedListener listener) {
			mListener = listener;
			mContext = c;
		}

		@Override
		protected List<Agencia> doInBackground(Void... params) {
			List<Agencia> listaAgencias = new ArrayList<Agencia>();

			// Obtenho as prefs
            SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

			Caixatec service = new Caixatec();
			List<Agencia> listaAgenciasModificadas = null;

			// The single timestamp dataActual is both the default for a missing saved date and the
			// value stored after any refresh.
			Calendar calActual = Calendar.getInstance();
			DateFormat df = new SimpleDateFormat(DATE_FORMAT);
			String dataActual = df.format(calActual.getTime());

            String fileName = "agencias";
			// Stays true unless a non-null list is read from the file, so any failure to read the
			// file falls through to the full download below.
			boolean lerAgencias = true;
			FileInputStream fis = null;

			try {
				// Tenta abrir ficheiro das agencias
				fis = mContext.openFileInput(
                        fileName);
				ObjectInputStream is = new ObjectInputStream(fis);
				listaAgencias = (List<Agencia>) is.readObject();

				if (listaAgencias != null) {
					lerAgencias = false;

					Calendar calDataUltimaActualizacao = Calendar.getInstance();
					Date dataUltActGuardada;
					// With no saved date the default is now, so the cached list is treated as just
					// refreshed and no update is requested.
					String dataUltAct = settings.getString(DATA_ULTIMA_ACTUALIZACAO_PROP, dataActual);

					// Parse the saved date
					try {
						dataUltActGuardada = df.parse(dataUltAct);

						// If parsing fails, this calendar keeps the current time from getInstance,
						// which also skips the update.
						calDataUltimaActualizacao.setTime(dataUltActGuardada);
					} catch (ParseException e) {
                        Log.d(getClass().getName(), "Method doInBackground", e);
					}

					// Comparar as datas da ultima actualizacao guardada com a actual
					Calendar calActualOffset = Calendar.getInstance();
					calActualOffset.setTime(calActual.getTime());
					calActualOffset.add(Calendar.HOUR, HORAS_ACTUALIZACAO_OFFSET);

					// Example: at 14:00 the cutoff is 12:00. A saved 11:30 is before the cutoff
					// and triggers the update; a saved 12:30 keeps the cache as it is.
					if (calDataUltimaActualizacao.before(calActualOffset)) {
						// Passes the current time to the service as the reference for which
						// agencies count as changed.
						listaAgenciasModificadas = service.getModifiedAgencias(calActual.getTime());

						// A null or empty answer changes nothing. The list is still rewritten and
						// the date saved below, so the next check waits another two hours.
						if (listaAgenciasModificadas != null && listaAgenciasModificadas.size() > 0) {
							boolean alterada = false;

							for (Agencia agenciaModificada : listaAgenciasModificadas) {
								alterada = false;

								// Linear search by id over the cached list. The first match is
								// overwritten field by field in place, and the inner loop stops.
								for (Agencia agencia : listaAgencias) {
									if (agencia.getId() == agenciaModificada.getId()) {
										agencia.setUo(agenciaModificada.getUo());
										agencia.setModified(agenciaModificada
												.getModified());
										agencia.setStatus(agenciaModificada
												.getStatus());
										agencia.setTitle(agenciaModificada.getTitle());
										agencia.setAreaCoordenacao(agenciaModificada
												.getAreaCoordenacao());
										agencia.setDirecComercial(agenciaModificada
												.getDirecComercial());
										agencia.setLatitude(agenciaModificada
												.getLatitude());
										agencia.setLongitude(agenciaModificada
												.getLongitude());
										agencia.setServicos(agenciaModificada
												.getServicos());
										agencia.setRegiao(agenciaModificada.getRegiao());
										agencia.setCodigoPostal(agenciaModificada
												.getCodigoPostal());
										agencia.setCodPostalAux(agenciaModificada
												.getCodPostalAux());
										agencia.setCodPostalLocalidade(agenciaModificada
												.getCodPostalLocalidade());
										agencia.setConcelho(agenciaModificada.getConcelho());
										agencia.setContinente(agenciaModificada
												.getContinente());
										agencia.setDistrito(agenciaModificada.getDistrito());
										agencia.setFax(agenciaModificada.getFax());
										agencia.setFreguesia(agenciaModificada.getFreguesia());
										agencia.setLocalidade(agenciaModificada.getLocalidade());
										agencia.setMorada(agenciaModificada.getMorada());
										agencia.setNomeRepres(agenciaModificada
												.getNomeRepres());
										agencia.setEmail(agenciaModificada.getEmail());
										agencia.setPais(agenciaModificada.getPais());
										agencia.setTelefone(agenciaModificada.getTelefone());
										agencia.setUniversoCGD(agenciaModificada
												.getUniversoCGD());
										alterada = true;
										break;
									}
								}

								// No cached agency had this id, so a new entry is built from the
								// changed record's fields and appended to the list.
								if (!alterada) {
									Agencia agenciaNew = new Agencia();

									agenciaNew.setUo(agenciaModificada.getUo());
									agenciaNew.setModified(agenciaModificada
											.getModified());
									agenciaNew.setStatus(agenciaModificada
											.getStatus());
									agenciaNew.setTitle(agenciaModificada.getTitle());
									agenciaNew.setAreaCoordenacao(agenciaModificada
											.getAreaCoordenacao());
									agenciaNew.setDirecComercial(agenciaModificada
											.getDirecComercial());
									agenciaNew.setLatitude(agenciaModificada
											.getLatitude());
									agenciaNew.setLongitude(agenciaModificada
											.getLongitude());
									agenciaNew.setServicos(agenciaModificada
											.getServicos());
									agenciaNew.setRegiao(agenciaModificada.getRegiao());
									agenciaNew.setCodigoPostal(agenciaModificada
											.getCodigoPostal());
									agenciaNew.setCodPostalAux(agenciaModificada
											.getCodPostalAux());
									agenciaNew.setCodPostalLocalidade(agenciaModificada
											.getCodPostalLocalidade());
									agenciaNew.setConcelho(agenciaModificada
											.getConcelho());
									agenciaNew.setContinente(agenciaModificada
											.getContinente());
									agenciaNew.setDistrito(agenciaModificada
											.getDistrito());
									agenciaNew.setFax(agenciaModificada
											.getFax());
									agenciaNew.setFreguesia(agenciaModificada
											.getFreguesia());
									agenciaNew.setLocalidade(agenciaModificada
											.getLocalidade());
									agenciaNew.setMorada(agenciaModificada
											.getMorada());
									agenciaNew.setNomeRepres(agenciaModificada
											.getNomeRepres());
									agenciaNew.setEmail(agenciaModificada.getEmail());
									agenciaNew.setPais(agenciaModificada.getPais());
									agenciaNew.setTelefone(agenciaModificada
											.getTelefone());
									agenciaNew.setUniversoCGD(agenciaModificada
											.getUniversoCGD());

									listaAgencias.add(agenciaNew);
								}
							}
						}

                        // Rewrites the whole cache with the merged list. A write failure is only
                        // logged, and the date below is saved anyway.
                        ObjectOutputStream objectOut = null;

                        try {
                            FileOutputStream fos = mContext.openFileOutput(
                                    fileName,
                                    Context.MODE_PRIVATE);
                            objectOut = new ObjectOutputStream(fos);
												
						objectOut.writeObject(listaAgencias);
					} catch (IOException e) {
                            Log.d(this.getClass().getName(), "Method doInBackground", e);
                        } finally {
                            try {
                                if (objectOut != null) {
                                    objectOut.close();
                                }
                            } catch (IOException e) {
                                Log.d(this.getClass().getName(), "Method doInBackground", e);
						}
                        }

                        // apply() stores the new refresh time without blocking this thread.
                        editor.putString(DATA_ULTIMA_ACTUALIZACAO_PROP, dataActual);
                        editor.apply();
                    } else {
                        // Reached when the saved refresh time is not before the cutoff. The cached
                        // list is returned unchanged and no service call is made.
                        Log.d(getClass().getName(), "else with no body defined -- > method doInBackground");
					}
				} else {
					// A file holding a null list falls through to a full download.
					lerAgencias = true;
				}
			} catch (FileNotFoundException e) {
                // A missing file is the first-run case. Like the other read errors here it is only
                // logged and leaves lerAgencias true.
                Log.d(this.getClass().getName(), "Method doInBackground", e);
			} catch (IOException e) {
                Log.d(this.getClass().getName(), "Method doInBackground", e);
			} catch (ClassNotFoundException e) {
                Log.d(this.getClass().getName(), "Method doInBackground", e);
			} finally {
				try {
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
                    Log.d(this.getClass().getName(), "Method doInBackground", e);
				}
			}

			// The downloaded list replaces whatever was read. It is cached and the date saved even
			// when the service returns null; a stored null is read back next time and triggers
			// another full download.
			if (lerAgencias) {
				// Obter as agencias
				listaAgencias = service.getAgencias();

                ObjectOutputStream objectOut = null;

				try {
					FileOutputStream fos = mContext.openFileOutput(
                            fileName,
							Context.MODE_PRIVATE);
					objectOut = new ObjectOutputStream(fos);
					objectOut.writeObject(listaAgencias);
				} catch (IOException e) {
                    Log.d(this.getClass().getName(), "Method doInBackground", e);
				} finally {
					try {
						if (objectOut != null) {
							objectOut.close();
						}
					} catch (IOException e) {
                        Log.d(this.getClass().getName(), "Method doInBackground", e);
					}
				}

                editor.putString(DATA_ULTIMA_ACTUALIZACAO_PROP, dataActual);
                editor.apply();
			}

            // A cancelled task returns null and the list is discarded.
            return isCancelled() ? null : listaAgencias;
		}

		@Override
		protected void onPostExecute(Object result) {
			if (result != null) {
				mListener.OnTaskCompleted(result);
			} else {
				// A null list still reaches the listener as a bare Object, so listeners must check
				// the result's type before casting it to a list.
				mListener.OnTaskCompleted(new Object());
			}
		}

	}
	
	/**
	 * The callback for all three tasks. It runs on the main thread from onPostExecute and receives
	 * the task's raw result, which the caller must cast.
	 */
	public interface OnTaskCompletedListener {
        void OnTaskCompleted(Object result);
	}
}
