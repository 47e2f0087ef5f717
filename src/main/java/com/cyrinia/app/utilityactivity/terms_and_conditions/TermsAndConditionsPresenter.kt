/*
 * Drives the screen where a user reads the terms of service and then accepts or declines them. The
 * terms id stored in the terms repository is the shared state that links loading the terms to the
 * user's answer. loadTermsInformation asks the repository for the current terms. On success it
 * stores the response's versionId and passes the response to the caller; on error it falls back to
 * showDefaultTerms. showDefaultTerms picks bundled HTML by the device's country, stores a fixed id
 * for that text and pushes the HTML to the view. onAccept and onDecline each read the stored id
 * back and send it with a true or false flag; accepting also sets a local accepted flag and moves
 * the view on, while declining logs the user out. Both answers read the id when they are called,
 * so the id they send is whichever one the most recent load or fallback stored.
 */
package com.cyrinia.app.utilityactivity.terms_and_conditions

import com.cyrinia.app.onboarding.terms.TermsRepository
import com.cyrinia.app.utils.network.auth.AuthHandler
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgress
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import java.util.Locale
import javax.inject.Inject
import tos.TermsAcceptance
import tos.TosResponse

/**
 * Presenter built by constructor injection from three collaborators. The terms repository fetches
 * terms, holds the current terms id and the accepted flag, and sends the user's answer. The auth
 * handler is used only on decline, to log out. The onboarding progress store is used only by
 * patchOnboardingState. The class implements the screen's presenter contract and inherits its view
 * handling from BasePresenterImpl typed to TermsAndConditionsView; that base class is where onView
 * and view come from.
 */
class TermsAndConditionsPresenter @Inject constructor(
    private val termsRepository: TermsRepository,
    private val authenticationHandler: AuthHandler,
    private val onboardingProgressRepository: OnboardingProgress,
) : TermsAndConditionsPresenterContract, BasePresenterImpl<TermsAndConditionsView>() {

    // Fallback when the terms can't be fetched: bundled terms picked by the device's country
    private fun showDefaultTerms() {
        // The branch is chosen by the region of the default locale, not its language. For example,
        // an en_DK locale has country "DK", which lowercases to "dk" and selects the first branch,
        // while de_AT has country "AT", which becomes "at" and falls through to the general
        // branch. Kotlin's lowercase() with no argument uses the invariant locale, so
        // language-specific case rules cannot change the comparison with "dk" or "de". The when is
        // used as an expression, so each branch has to end with its HTML string, and that string
        // becomes html.
        val html = when (Locale.getDefault().country.lowercase()) {
            "dk" -> {
                // Each branch records its own fixed id before yielding its text, so the id set
                // here always belongs to the same branch as the HTML about to be shown. It goes
                // through setTermsId, the same setter loadTermsInformation uses with the server's
                // versionId, and onAccept and onDecline later send whatever that slot holds. This
                // string starts with <div> directly after the opening quotes, so its first line
                // has no indent. trimIndent therefore finds a common indent of zero and strips no
                // leading spaces; the markup keeps the indentation it has in the source.
                termsRepository.setTermsId(13)
                """<div>
  <p id='1.'>
    <b>Om ROADLY</b>
  </p>
  <p id='1.1.'>
    ROADLY A/S (herefter ”ROADLY”) sender dig den seneste trafikinformation, mens du kører via vores applikation ”ROADLY” (herefter ”Appen”) til brug for, blandt andet at advare dig om fartkontroller og forhindringer på vejen. Appen giver dig friheden til at specificere, hvilken information i realtid du ønsker om vejsikkerhed og hvornår. Du kan læse mere om Appens funktionaliteter på vores hjemmeside www.roadly-dk.example (herefter ”Hjemmeside”).
  </p>
  <p id='1.2.'>
    Kontaktoplysninger
    <br />
    ROADLY A/S
    <br />
    CVR-nr.: 00000000
    <br />
    Eksempelvej 1, 1 sal
    <br />
    0000 Eksempelby
    <br />
    Danmark
    <br />
    Support@roadly-dk.example
    <br />
  </p>
  <p id='1.3'>
    Hvis du har spørgsmål til brugen af Appen, kan du skrive til os ved brug af ovenstående kontaktoplysninger eller via chatfunktionen i Appen. Du kan også finde svar på en lang række spørgsmål på vores Hjemmeside.
  </p>
  <p id='2.'>
    <b>Vedtagelse af betingelser</b>
  </p>
  <p id='2.1.'>
    Disse betingelser (herefter benævnt "Betingelserne") for brug af Appen regulerer forholdet vedrørende brug af Appen, mellem dig som bruger og ROADLY.
  </p>
  <p id='2.2.'>
    Det er en betingelse for brugen af Appen, at du accepterer Betingelserne. I modsat fald kan du desværre ikke anvende Appen. Hvis du er under 13 år, skal du have dine forældres godkendelse til accept af Betingelserne.
  </p>
  <p id='2.3.'>
    Ved at acceptere disse Betingelser accepterer du, at Appen kun er beregnet til at bruges som en hjælp under kørslen. Brugen af Appen er på dit eget ansvar og risiko. Lovgivning vedrørende brugen af Appen kan variere fra land til land og du er alene ansvarlig for at overholde gældende landespecifik lovgivning, herunder fx færdselslove. ROADLY er ikke ansvarlig for din eventuelle overtrædelse af lovgivning og konsekvenserne heraf, fx straffe, retsforfølgelse eller bøder, som er udstedt til dig.
  </p>
  <p id='2.4.'>
    For information om, hvorledes ROADLY behandler dine personoplysninger, henvises til ROADLYs persondatapolitik.
  </p>
  <p id='3.'>
    <b>Appens funktionaliteter</b>
  </p>
  <p id='3.1.'>
    For at du kan få gavn af Appens funktionaliteter, kræver Appen, at der er skabt Bluetooth forbindelse mellem Appen og din ROADLY CO-DRIVER (herefter ”CO-DRIVER”). Du skal forbinde din CO-DRIVER direkte via Appen. Det er ikke muligt at forbinde din CO-DRIVER under ”Bluetooth” i indstillingerne i din mobil. Du skal være opmærksom på, at Appen ikke kan levere information til dig, når din telefons Bluetooth ikke er slået til.
  </p>
  <p id='3.2.'>
    Appens kvalitet, hvad angår hastighed og brugervenlighed, kan variere afhængigt af telefonmodel samt signalstyrke. ROADLY påtager sig intet ansvar for din Bluetooth forbindelse og din telefons eventuelle påvirkning af Appens anvendelighed.
  </p>
  <p id='3.3.'>
    Brugerprofil
  </p>
  <p id='3.3.1'>
    Du skal oprette en brugerprofil i Appen. Du skal oprette en profil ved som minimum at angive dit navn, e-mailadresse og en adgangskode. Du vil herefter modtage en e-mail til brug for verifikation af dig som bruger af Appen. Den profil, du opretter, er til din egen personlige brug.
  </p>
  <p id='3.3.2.'>
    Såfremt du ikke afgiver ovennævnte oplysninger, kan du ikke oprette en brugerprofil, eller benytte ROADLY appen.
  </p>
  <p id='3.4.'>
    Adgangskode
  </p>
  <p id='3.4.1.'>
    Din adgangskode til Appen er personlig, og du har pligt til at behandle og opbevare adgangskoden fortroligt, ikke udlevere den til andre eller på anden vis at lade andre få adgang til koden.
  </p>
  <p id='3.4.2'>
    Hvis du har glemt din adgangskode, kan du anmode om at få nulstillet din kode. Du vil modtage en e-mail fra ROADLY med et link til at nulstille koden.
  </p>
  <p id='3.4.3'>
    Såfremt du måtte opleve misbrug af din adgangskode eller brugerprofil, skal du straks rette henvendelse til ROADLY ved brug af kontaktoplysningerne ovenfor eller chatfunktionen i Appen.
  </p>
  <p id='3.5.'>
    Ajourføring af data
  </p>
  <p id='3.5.1'>
    Du indestår for, at oplysningerne i din brugerprofil er korrekte.
  </p>
  <p id='3.5.2.'>
    Du er samtidig forpligtet til - i det omfang det er muligt - løbende at opdatere oplysningerne i din profil således, at oplysningerne til enhver tid er aktuelle og korrekte.
  </p>
  <p id='3.5.3.'>
    Såfremt du afgiver forkerte oplysninger, kan ROADLY vælge at slette din konto, ligesom dette vil være misligholdelse af Betingelserne, jf. pkt. 8.
  </p>
  <p id='3.5.4.'>
    ROADLY kan ikke drages til ansvar for følgerne af forkert indtastede oplysninger.
  </p>
  <p id='3.6.'>
    CO-DRIVER
  </p>
  <p id='3.6.1.'>
    ROADLY advarer dig, når du er tæt på en fartkontrol, fx mobile og faste kameraer, og om forhindringer på vejen fx kø, ulykke og lignende i mere end 50 lande.
  </p>
  <p id='3.6.2.'>
    Derudover kan du med henholdsvis ét og to klik på din CO-DRIVER dele trafikinformation med dine medbilister og være med til at advare andre om vejarbejde og andre farlige situationer på vejen samt fortælle dem om eller bekræfte fartkontroller.
  </p>
  <p id='4.'>
    <b>Kommunikation</b>
  </p>
  <p id='4.1.'>
    Vi kan løbende orientere dig om vigtige informationer, fx om ændringer af disse Betingelser (herefter benævnt "Servicemeddelelser") via den e-mailadresse, som du har oplyst os.
  </p>
  <p id='4.2.'>
    Hvis du fx har tekniske problemer eller har spørgsmål til brugen af ROADLYs tjenester, kan du benytte dig af ROADLYs supportløsninger ved at ringe til os, sende en e-mail eller skrive til os via vores chatfunktion.
  </p>
  <p id='5.'>
    <b>Samtykke til udsendelse af nyhedsbreve</b>
  </p>
  <p id='5.1.'>
    Hvis du giver dit samtykke, accepterer du, at ROADLY løbende må sende dig e-mails i form af nyhedsbreve, som kan indeholde markedsføring og markedsføringsmateriale vedrørende ROADLYs produktsortiment, til den e-mailadresse, som du har oplyst os.
  </p>
  <p id='5.2.'>
    Du kan til enhver tid tilbagekalde dit samtykke til modtagelse af nyhedsbreve ved at trykket på linket ”Afmeld nyhedsbrev”, som du finder nederst i hvert nyhedsbrev.
  </p>
  <p id='5.3.'>
    Du kan tilmelde dig vores nyhedsbreve på vores Hjemmeside eller i forbindelse med oprettelse af en brugerprofil.
  </p>
  <p id='6.'>
    <b>Support</b>
  </p>
  <p id='6.1.'>
    Du har mulighed for at tage kontakt til ROADLY ved brug af kontaktoplysningerne i pkt. 2.2 ovenfor med det formål at opnå teknisk support eller give ris eller ros.
  </p>
  <p id='7.'>
    <b>Rettigheder og licens</b>
  </p>
  <p id='7.1.'>
    Rettigheder
  </p>
  <p id='7.1.1.'>
    ROADLY har alle rettigheder, herunder ejendomsret, ophavsrettigheder, patentrettigheder og varemærkerettigheder med videre til Appen.
  </p>
  <p id='7.1.2.'>
    Appen anvender software, hvortil rettighederne tilhører tredjemand, men hvortil ROADLY har brugsret.
  </p>
  <p id='7.1.3.'>
    ROADLY forbeholder sig ret til at indlede retsforfølgning mod enhver, der krænker ROADLYs immaterielle rettigheder.
  </p>
  <p id='7.1.4.'>
    Rettighederne til markedsføringsmateriale, der gøres tilgængelig for dig, tilhører ROADLY.
  </p>
  <p id='7.2.'>
    Brugsret
  </p>
  <p id='7.2.1.'>
    Ved accept af Betingelserne opnår du en tidsbegrænset, genkaldelig, ikke-eksklusiv brugsret til anvendelse af Appen. Anden brug af Appen er i intet tilfælde tilladt uden særlig aftale med ROADLY.
  </p>
  <p id='7.2.2.'>
    Din brugsret er til enhver tid betinget af, at du opretholder en brugerprofil i Appen og accepterer disse Betingelser og vores Persondatapolitik. Såfremt din aftale med ROADLY ophører - uanset grunden til dette - skal du straks ophøre brugen af Appen.
  </p>
  <p id='7.2.3.'>
    Ved modtagelse af markedsføringsmaterialer via Appen er du alene berettiget til at anvende sådant markedsføringsmateriale efter det i Appen tiltænkte formål.
  </p>
  <p id='7.2.4.'>
    Du må endvidere ikke eftergøre, imitere eller kopiere materiale, som du direkte eller indirekte har fået adgang til via ROADLY, på en måde som er egnet til at misinformere om eller miskreditere ROADLY eller ROADLYs til enhver tid værende samarbejdspartnere. På samme måde må du ikke medvirke til, at ROADLYs forretningskendetegn eller ROADLY til enhver tid værende samarbejdspartneres forretningskendetegn, anvendes på en måde, som kan fremkalde en risiko for forveksling med øvrige kendetegn.
  </p>
  <p id='8.'>
    <b>Misligholdelse</b>
  </p>
  <p id='8.1.'>
    Manglende overholdelse af Betingelserne er væsentlig misligholdelse, som kan medføre ophør af din aftale om brug af Appen.
  </p>
  <p id='8.2.'>
    Enhver form for automatiseret brug af Appen, manipulation eller misbrug af denne eller ROADLY-relevante data og lignende er væsentlig misligholdelse af Betingelserne og vil medføre sletning af din brugerprofil.
  </p>
  <p id='9.'>
    <b>Ansvar</b>
  </p>
  <p id='9.1.'>
    Ansvarsfraskrivelse
  </p>
  <p id='9.1.1.'>
    Appen stilles til rådighed i sin til enhver tid værende form, som den er og forefindes. En hvilken som helst anvendelse af Appen sker på dit eget ansvar, og ROADLY kan i intet tilfælde gøres erstatningsansvarlig for anvendelse af Appen. Din anvendelse og brug af information af enhver art, som er tilgængeliggjort via Appen, sker på dit eget ansvar og for egen risiko.
  </p>
  <p id='9.1.2.'>
    ROADLY kan i intet tilfælde gøres erstatningsansvarlig for indirekte tab, herunder men ikke begrænset til tab for følgeskade, tabt indtjening, driftstab, tab af data eller andre indirekte tab hos dig som bruger eller hos tredjemand. Dette gælder uanset, at vi har været underrettet om muligheden for et sådant tab og uanset, om vi kan bebrejdes tabet og uanset graden af uagtsomhed.
  </p>
  <p id='9.1.3.'>
    For at du kan få gavn af Appens funktionaliteter, kræver Appen, at der er skabt Bluetooth forbindelse mellem Appen og ROADLY. Appens kvalitet, hvad angår hastighed og brugervenlighed, kan variere afhængigt af telefonmodel samt signalstyrke. ROADLY påtager sig intet ansvar for din Bluetooth forbindelse og din telefons eventuelle påvirkning af Appens anvendelighed.
  </p>
  <p id='9.1.4.'>
    Vi er berettiget til, når som helst og uden forudgående varsel at ændre indholdet af Appen.
  </p>
  <p id='9.1.5.'>
    Du må IKKE forlade dig på Appen. Alt information gives udelukkende som generel information. Det bør ikke bruges som en erstatning for overholdelse af relevant lovgivning, herunder færdselsregler.
  </p>
  <p id='9.2'>
    Force Majeure
  </p>
  <p id='9.2.1'>
    Ingen af parterne kan gøres ansvarlig for manglende overholdelse af disse Betingelser eller skade, som den anden part måtte lide som direkte eller indirekte følge af, at parten er ramt af force majeure. Som force majeure betegnes blandt andet krig, mobilisering, naturkatastrofer, strejke, lockout, brand, vandskade, handelsrestriktioner, virus- eller hackerangreb, nedbrud eller fejl i kommunikationssystemer, strømsvigt, underleverandørers force majeure samt andre uforudsete omstændigheder, som den pågældende part ikke ved udfoldelse af rimelige anstrengelser kunne forhindre.
  </p>
  <p id='10.'>
    <b>Ophør og sletning</b>
  </p>
  <p id='10.1.'>
    Hvis du er uenig i Betingelserne eller af anden årsag ikke længere ønsker at anvende Appen, kan du til enhver tid slette din brugerprofil. Såfremt du ønsker at slette din brugerprofil, skal du kontakte ROADLY ved brug af kontaktoplysningerne i pkt. 1.2.
  </p>
  <p id='10.1.1'>
    Ved sletning af Appen opbevarer vi fortsat dine personoplysninger, indtil vi eventuelt imødekommer din anmodning om sletning, eller indtil du i en længere periode har været inaktiv i Appen.
  </p>
  <p id='10.2.'>
    ROADLY kan til enhver tid og uden varsel opsige aftale med dig om brug af Appen og eventuelt slette dine oplysninger. Såfremt vi opsiger din aftale om brug af Appen, vil vi forinden rette henvendelse til dig via den e-mailadresse, som du har oplyst i Appen. I tilfælde af sådan opsigelse vil vi eventuelt give dig en rimelig frist til at fremkomme med indsigelser. Ved udløb af fristen vil ROADLY slette din adgang til brug af Appen.
  </p>
  <p id='10.3.'>
    ROADLY er til enhver tid berettiget til at foretage sletning af din brugerprofil, såfremt vi finder anledning til dette.
  </p>
  <p id='10.4.'>
    Efter sletning af din brugerprofil kan Appen ikke længere anvendes.
  </p>
  <p id='11.'>
    <b>Ændringer af Betingelserne </b>
  </p>
  <p id='11.1.'>
    ROADLY er til enhver tid berettiget til at foretage ændringer i Betingelserne. Såfremt vi foretager ændringer i Betingelserne, vil du blive orienteret om dette ved din næstkommende brug af Appen samt pr. e-mail til den af dig til ROADLY oplyste e-mailadresse.
  </p>
  <p id='11.2.'>
    Såfremt du ikke kan acceptere de reviderede betingelser, har du ikke mulighed for at fortsætte brugen af Appen, og din brugerprofil kan blive slettet.
  </p>
  <p id='12.'>
    <b>Version</b>
  </p>
  <p id='12.1.'>
    Disse Betingelser er senest opdateret i marts 2022 og erstatter alle tidligere gældende politikker.
  </p>
</div>""".trimIndent()
            }
            "de" -> {
                // Taken only for country "de". A device whose language is German but whose region
                // is another country does not reach this branch and gets the general one instead.
                // Unlike the "dk" string, this one begins with a line break after the opening
                // quotes and ends with blank lines before the closing quotes. trimIndent drops the
                // blank first and last lines and removes the indent shared by all non-blank lines,
                // so the markup comes out flush left.
                termsRepository.setTermsId(14)
                """
                <div>
                  <p id='1.'>
                    <b>Über ROADLY, Leistungsumfang und Anwendungsbereich</b>
                  </p>
                  <p>
                    ROADLY A/S (nachfolgend: „ROADLY" oder „wir“) sendet Ihnen während der Fahrt mit unserer App "ROADLY" (nachfolgend: „die App“) die neuesten Verkehrsinformationen, um Nutzer (im Folgenden „Nutzer“ und zusammen mit ROADLY „Partei“) über den ROADLY CO-DRIVER (im Folgenden „CO-DRIVER“) unter anderem vor Radarfallen und Straßengefahren zu warnen. Für die Nutzung der App ist der CO-DRIVER erforderlich. Mit einem oder zwei Klicks auf den CO-DRIVER können Verkehrsinformationen mit anderen Fahrern ausgetauscht und andere Fahrer vor Baustellen und anderen gefährlichen Situationen auf der Straße gewarnt sowie über Radarfallen informiert oder diese bestätigt werden. Mit der App können Nutzer selbst bestimmen, welche Echtzeitinformationen sie über die Sicherheit im Straßenverkehr erhalten und wann sie diese erhalten möchten (zusammengefasst „Dienste“). Die Installation und Nutzung der App ist kostenlos.
                    Weitere Informationen zu den Funktionen der App sowie Antworten auf eine Vielzahl von Fragen stehen auf unserer Webseite www.roadly.example (im Folgenden: „Webseite“) zur Verfügung. Bei Fragen zur Nutzung der App, kann ROADLY über die folgenden Kontaktinformationen oder über die Chat-Funktion in der App kontaktiert werden:
                    <br />
                    <b>Kontakt</b>
                    <br />
                    ROADLY A/S
                    <br />
                    CVR No: 00000000
                    <br />
                    Eksempelvej 1, 1 sal
                    <br />
                    0000 Eksempelby
                    <br />
                    Denmark
                    <br />
                    Support@roadly-de.example
                    <br />
                    Diese Nutzungsbedingungen (im Folgenden als „Bedingungen“ bezeichnet) regeln die Nutzung der ROADLY App zwischen ROADLY und den Nutzern und gelten für die von ROADLY angebotenen Dienste.
                  </p>
                  <p id='2.'>
                    <b>Hinweise zur Benutzung der App und des CO DRIVERS</b>
                  </p>
                  <p>
                    Die Nutzung der App im Straßenverkehr entbindet die Nutzer nicht davon, die im Verkehr erforderliche und übliche Sorgfalt walten zu lassen. Im Straßenverkehr dürfen sich Nutzer NICHT auf die App verlassen. Sämtliche Informationen werden ausschließlich als allgemeine Informationen bereitgestellt. Sie sollten nicht als Ersatz für die Einhaltung einschlägiger Gesetze, einschließlich der Verkehrsregeln, verwendet werden. Die Nutzung der App erfolgt auf eigenes Risiko. Die Nutzer sind allein dafür verantwortlich, die geltenden länderspezifischen Gesetze einzuhalten, insbesondere die jeweiligen Verkehrsgesetze. Der Einsatz der App als Radarwarner kann in bestimmten Ländern straßenverkehrsrechtlich verboten sein. Die Gesetzgebung kann insoweit von Land zu Land unterschiedlich sein und der Nutzer ist selbst dafür verantwortlich sich vor der Nutzung der App über die jeweils geltenden gesetzlichen Regelungen zu informieren. ROADLY haftet nicht für mögliche Gesetzesverstöße der Nutzer und die daraus resultierenden Konsequenzen, wie z.B. strafrechtliche Haftung, Strafverfolgung oder Bußgelder, die den Nutzern auferlegt werden.
                  </p>
                  <p id='3.'>
                    <b>Erstellung eines Nutzerprofils und Vertragsschluss </b>
                  </p>
                  <p>
                    Die Nutzung der App setzt das Anlegen eines Nutzerprofils voraus.
                    Die Erstellung eines Nutzerprofils erfolgt in der App selbst, indem Nutzer mindestens ihren Namen, ihre E-Mail-Adresse und ihr Passwort eingeben. Durch Erstellen des Nutzerprofils gibt der Nutzer ein Angebot über die Nutzung der ROADLY App und Dienste ab. ROADLY sendet den Nutzern sodann eine E-Mail, um die Nutzer zu verifizieren. Nach Verifikation wird der Nutzer durch ROADLY freigeschaltet und der Nutzer erhält eine Bestätigungsemail, die gleichzeitig die Annahme des Angebots darstellt, womit der Vertrag über die Nutzung der App zustande kommt („Nutzungsvertrag“).
                    Das von den Nutzern erstellte Profil ist nur für ihren persönlichen Gebrauch bestimmt. Wenn die oben genannten Informationen nicht angegeben werden, kann kein Nutzerprofil erstellt und die ROADLY App nicht genutzt werden.
                    Das Erstellen eines Nutzerprofils und damit die Nutzung der App setzen die Zustimmung zu diesen Bedingungen voraus, die während der Registrierung in der App ereilt werden kann. Andernfalls kann die App leider nicht genutzt werden.
                    Diese Bedingungen kann der Nutzer jederzeit über einen Link in der App oder auf der Webseite von ROADLY einsehen.
                  </p>
                  <p id='4.'>
                    <b>Nutzerpflichten</b>
                  </p>
                  <p>
                    <b>BLUETOOTH-VERBINDUNG</b>
                    <br />
                    Um die Funktionen der App nutzen zu können, erfordert die App eine Bluetooth-Verbindung zwischen der App auf einem smarten Endgerät und dem CO-DRIVER. Der CO-DRIVER muss direkt über die App verbunden werden. Es ist nicht möglich, den CO-DRIVER über die Bluetooth-Einstellungen des Mobiltelefons zu verbinden. Die App liefert keine Informationen, wenn die Bluetooth-Verbindung des Mobiltelefons nicht eingeschaltet ist.
                    Die Qualität der App in Bezug auf Geschwindigkeit und Benutzerfreundlichkeit kann je nach Telefonmodell und Signalstärke variieren. ROADLY übernimmt keine Verantwortung für die Bluetooth-Verbindung und die möglichen Auswirkungen des Mobiltelefons des Nutzers auf die Nutzbarkeit der App.
                  </p>
                  <br />
                  <b>PASSWORT</b>
                  <br />
                  <p>
                    Der Nutzer ist verpflichtet, das Passwort vertraulich zu behandeln und aufzubewahren, es nicht an andere weiterzugeben oder anderen den Zugang zum Passwort zu ermöglichen. Die gesamten Zugangsdaten dürfen nicht an Dritte weitergegeben werden.
                    Wenn das Passwort vergessen wird, kann die Zurücksetzung des Passworts bei ROADLY erfraget werden. ROADLY versendet dann eine E-Mail mit einem Link zum Zurücksetzen des Passworts.
                    Das Passwort sollte zur Sicherheit in regelmäßigen Abständen geändert werden. Wenn ein Missbrauch des Passworts oder Benutzerprofils festgestellt oder vermutet wird, muss der Nutzer ROADLY sofort über die oben genannten Kontaktinformationen oder die Chat-Funktion in der App kontaktieren.
                  </p>
                  <p>
                    <b>AKTUALISIERUNG IHRER DATEN</b>
                  </p>
                  <p>
                    Der Nutzer verpflichtet sich, bei der Registrierung nur wahre (d.h. auch aktuelle) Angaben zu machen. Die Informationen sind immer aktuell zu halten.
                    Wenn unrichtige Informationen angegeben werden, kann ROADLY das Nutzerkonto löschen, da unrichtige Informationen einen Verstoß gegen die Bedingungen darstellen.
                    ROADLY haftet nicht für die Folgen von falsch eingegebenen Informationen.
                  </p>
                  <p id='5.'>
                    <b>Rechte und Lizenz</b>
                  </p>
                  <p>
                    <b>RECHTE</b>
                    <br />
                    ROADLY ist Inhaberin aller Rechte an der App, einschließlich der geistigen Eigentumsrechte, Urheberrechte, Patentrechte und Markenrechte usw. Die App nutzt Software, deren Rechteinhaber Dritte sind, an der ROADLY jedoch ein Nutzungsrecht hat. ROADLY behält sich das Recht vor, rechtliche Schritte gegen jeden einzuleiten, der die geistigen Eigentumsrechte von ROADLY verletzt.
                    Die Rechte an den Ihnen zur Verfügung gestellten Marketingmaterialien liegen bei ROADLY.
                    <br />
                    <b>NUTZUNGSRECHT</b>
                    <br />
                    ROADLY räumt dem Nutzer für die Dauer des Nutzungsvertrags ein nicht ausschließliches Nutzungsrecht für die Nutzung der App ein. Jede andere Nutzung der App ist ohne eine separate Vereinbarung mit ROADLY nicht gestattet.
                    Ihr Nutzungsrecht ist stets dadurch bedingt, dass Sie ein Nutzerprofil in der App unterhalten und diesen Bedingungen zustimmen. Wenn Ihre Vereinbarung mit ROADLY - aus welchem Grund auch immer – endet, müssen Sie die Nutzung der App sofort einstellen.
                    Der Nutzer hat selbst für eine ausreichende Bluetooth-Verbindung zu sorgen.
                    Wenn Sie über die App Marketingmaterialien erhalten, sind Sie lediglich zur Verwendung dieser Materialien für den in der App vorgesehenen Zweck berechtigt.
                    Material, auf das direkt oder indirekt über ROADLY zugegriffen werden kann, dürfen nicht in einer Weise dupliziert, imitiert oder kopiert werden, die geeignet ist, ROADLY oder die Partner von ROADLY zu irgendeinem Zeitpunkt zu desinformieren oder zu diskreditieren. Ebenso dürfen Nutzer nicht dazu beitragen, dass die Unternehmensmerkmale von ROADLY oder der Geschäftspartner von ROADLY zu irgendeinem Zeitpunkt in einer Weise verwendet werden, die zu einer Verwechslungsgefahr mit anderen Merkmalen führen kann.
                  </p>
                  <p id='6.'>
                    <b>Bereitstellung der App; Wartung und Pflege</b>
                  </p>
                  <p>
                    Der Anspruch von Nutzern der Dienste besteht nur im Rahmen des Stands der Technik. ROADLY schränkt seine Leistungen zeitweilig ein, wenn dies im Hinblick auf Kapazitätsgrenzen, die Sicherheit oder Integrität der Server oder zur Durchführung technischer Maßnahmen erforderlich ist, und dies der ordnungsgemäßen oder verbesserten Erbringung der Leistungen dient (Wartungsarbeiten). ROADLY berücksichtigt in diesen Fällen die berechtigten Interessen der Nutzer, wie z. B. durch Vorabinformationen. Die Haftungsbeschränkung unten bleibt von der vorstehenden Regelung unberührt.
                  </p>
                  <p id='Haftung'>
                    <b>HAFTUNGSBESCHRÄNKUNG</b>
                    ROADLY haftet für Vorsatz und grobe Fahrlässigkeit, nach Maßgabe des Produkthaftungsgesetzes, für die schuldhafte (auch einfach fahrlässige) Verletzung von Leben, Körper und Gesundheit, das arglistige Verschweigen eines Mangels oder die Übernahme einer Garantie nach den gesetzlichen Vorschriften.
                    Für die einfach fahrlässige Verletzung einer wesentlichen Vertragspflicht haftet ROADLY beschränkt auf den typischen, vorhersehbaren Schaden. Wesentliche Vertragspflichten sind solche Pflichten, deren Erfüllung die ordnungsgemäße Durchführung des Vertrags überhaupt erst ermöglicht, auf deren Einhaltung der Vertragspartner regelmäßig vertrauen darf und deren Verletzung die Erreichung des Vertragszwecks gefährdet.
                    Im Übrigen ist die Haftung von ROADLY ausgeschlossen.
                    <br />
                    <b>HÖHERE GEWALT</b>
                    <br />
                    Keine der Parteien kann für die Nichteinhaltung dieser Bedingungen oder für Schäden, die der anderen Partei direkt oder indirekt durch höhere Gewalt entstehen, haftbar gemacht werden. Als höhere Gewalt gelten u.a. Krieg, Mobilmachung, Naturkatastrophen, Streiks, Aussperrungen, Brände, Wasserschäden, Handelsbeschränkungen, Viren- oder Hackerangriffe, Störungen oder Ausfälle von Kommunikationssystemen, Stromausfälle, höhere Gewalt bei Subunternehmern und andere unvorhersehbare Umstände, die die Partei nicht durch vertretbare Anstrengungen verhindern konnte.
                  </p>
                  <p id='8.'>
                    <b>DATENSCHUTZ</b>
                  </p>
                  <p>
                    Die Erhebung, Verarbeitung und Nutzung personenbezogener Daten erfolgt nach Maßgabe der Datenschutzinformation von ROADLY. Die personenbezogenen Daten werden so lange gespeichert, bis das Nutzerprofil gelöscht wurde, sofern ROADLY nicht zu einer längeren Speicherung gesetzlich verpflichtet ist.
                  </p>
                  <p id='9.'>
                    <b>Kündigung und Löschung</b>
                  </p>
                  <p>
                    Wenn der Nutzer mit den Bedingungen nicht einverstanden ist oder die App aus einem anderen Grund nicht mehr nutzen möchte, kann er den Nutzungsvertrag jederzeit kündigen, indem er sein Nutzerprofil löscht. Zur Löschung des Nutzerprofils kann der Nutzer sich jederzeit über die oben angegebenen Kontaktdaten an ROADLY wenden.
                    Das Recht zur außerordentlichen Kündigung seitens ROADLY oder des Nutzers bleibt unberührt.
                    Nach der Löschung des Benutzerprofils kann die App nicht mehr genutzt werden.
                  </p>
                  <p id='10.'>
                    <b>Änderungen der Bedingungen</b>
                  </p>
                  <p>
                    Wir können dem Nutzer jederzeit Änderungen dieser Bedingungen anbieten. Wir werden den Nutzer in Textform, z.B. per E-Mail, mindestens vier Wochen vor dem vorgeschlagenen Zeitpunkt des Inkrafttretens über die vorgeschlagenen Änderungen informieren. Die dem Nutzer angebotenen Änderungen treten nur in Kraft, wenn er diesen wie folgt zustimmt:
                    <br />
                    •	Handelt es sich um eine wesentliche Änderung, bitten wir den Nutzer um seine ausdrückliche Zustimmung zu dieser Änderung. Eine wesentliche Änderung ist eine solche Änderung dieser Nutzungsbedingungen (insbesondere der Bestimmungen über Art und generellen Umfang der vereinbarten Leistungen oder über Laufzeit und Kündigung) zu unseren Gunsten, die das bisher vereinbarte Verhältnis zwischen Leistung und Gegenleistung erheblich zu Ihrem Nachteil verschieben oder dem Abschluss eines völlig neuen Vertrags gleichkommen würde.
                    <br />
                    •	Handelt es sich bei einer vorgeschlagenen Änderung nicht um eine wesentliche Änderung, gilt die Zustimmung des Nutzers als erteilt, wenn er die Änderung nicht vor dem vorgeschlagenen Datum des Inkrafttretens ausdrücklich ROADLY gegenüber in Textform (z.B. per E-Mail) abgelehnt hat. Bei solchen Änderungen informieren wir den Nutzer in der Mitteilung, in der wir ihm die Änderungen vorschlagen, im Voraus über sein Recht auf Ablehnung der Änderungen, die Frist hierfür und die Folgen der Versäumung dieser Frist sowie sein Kündigungsrecht.
                    Eine Änderung dieser Nutzungsbedingungen aufgrund einer geänderten gesetzlichen Vorgabe, eines rechtskräftigen Gerichtsurteils oder einer einstweiligen Verfügung stellt keine wesentliche Änderung dar.
                  </p>
                  <p id='11.'>
                    <b>Schlussbestimmungen</b>
                  </p>
                  <p>
                    Der Nutzungsvertrag unterliegt deutschem Recht. Die Anwendung des UN-Kaufrechts ist ausgeschlossen. Für Verbraucher mit Wohnsitz in der EU finden zusätzlich die zwingenden Bestimmungen des Verbraucherschutzrechts des Mitgliedstaates Anwendung, in dem der Verbraucher seinen Wohnsitz hat, sofern diese vorteilhafter für den Verbraucher sind als die Bestimmungen des deutschen Rechts.
                    ROADLY ist weder bereit noch verpflichtet, an Streitbeilegungsverfahren mit Verbrauchern vor einer Verbraucherschlichtungsstelle teilzunehmen.
                    Für Nutzer, die Kaufmann im Sinne des Handelsgesetzbuchs, ein öffentlich-rechtliches Sondervermögen oder eine juristische Person des öffentlichen Rechts sind, ist Wiesbaden ausschließlicher Gerichtsstand für alle aus dem Nutzungsvertrag entstehenden Streitigkeiten.
                    Für Nutzer, die Verbraucher sind, besteht ein Gerichtsstand am jeweiligen Wohnsitz des Nutzers und am Sitz von ROADLY.
                    Zum Zwecke der Vertragserfüllung und Ausübung der aus dieser Erklärung erwachsenden Rechte kann sich ROADLY Dritter bedienen.
                    Fragen, Anmerkungen, Beschwerden oder Supportanfragen des Nutzers können via E-Mail an Support@roadly-de.example an ROADLY kommuniziert werden.
                    30.03.22
                  </p>
                </div>
                
            """.trimIndent()
            }
            else -> {
                // Catch-all for every country code other than "dk" and "de". Its fixed id differs
                // from those of the other two branches, so the id sent later by onAccept or
                // onDecline identifies which of the three bundled texts was on screen. Its string
                // has the same shape as the "de" one, with a leading line break and trailing blank
                // lines, so trimIndent trims it the same way.
                termsRepository.setTermsId(15)
                """
                <div>
                  <p id = '1.'>
                    <b>About ROADLY</b>
                  </p>
                  <p id = '1.1.'>
                    ROADLY A/S (hereafter: "ROADLY") sends you the latest traffic information while you are driving using our application "ROADLY" (hereafter: "the App") to, among other things, warn you about speed traps and road hazards. The App gives you the freedom to specify what real-time information you want about road safety and when you want it. You can read more about the App's functionalities on our website, www.roadly.example (hereafter: "Website").
                  </p>
                  <p id='1.2.'>
                    Contact
                    <br />
                    <br />
                    ROADLY A/S
                    <br />
                    CVR No: 00000000
                    <br />
                    Eksempelvej 1, 1 floor
                    <br />
                    0000 Eksempelby
                    <br />
                    Denmark
                    <br />
                    Support@roadly.example
                  </p>
                  <p id='1.3.'>
                    If you have any questions about using the App, you can contact us using the contact information above or through the chat feature in the App. You can also find answers to a wide range of questions on our website.
                  </p>
                  <p id='2.'>
                    <b>Adoption of conditions </b>
                  </p>
                  <p id='2.1.'>
                    These terms (hereafter referred to as “Terms") for the use of the App regulate the relationship regarding the use of the App between you as a user and ROADLY.
                  </p>
                  <p id='2.2.'>
                    It is a condition of the use of the App that you agree to the Terms. Otherwise, unfortunately, you will not be able to use the App. If you are under the age of 13, you must have your parents' approval to accept the Terms.
                  </p>
                  <p id='2.3.'>
                    By agreeing to these Terms, you agree that the App is only intended to be used as an aid while driving. The use of the App is at your own risk. Legislation regarding the use of the App may vary from country to country, and you are solely responsible for complying with applicable country-specific legislation, including, for example, traffic laws. ROADLY is not liable for your possible violation of the law and the consequences, such as criminal liability, prosecution or fines issued to you.
                  </p>
                  <p id='2.4.'>
                    For information on how ROADLY processes your personal data, please refer to ROADLY's Privacy Policy.
                  </p>
                  <p id='3.'>
                    <b>App functionalities</b>
                  </p>
                  <p id='3.1.'>
                    To take advantage of the App's functionalities, the App requires Bluetooth connectivity between the App and your ROADLY CO-DRIVER (hereafter: "CO-DRIVER"). You must connect your CO-DRIVER directly via the App. It is not possible to connect your CO-DRIVER under the Bluetooth settings of your mobile phone. Please note that the App cannot provide information to you if your phone's Bluetooth connection is not turned on.
                  </p>
                  <p id='3.2.'>
                    The quality of the App in terms of speed and ease of use may vary depending on the specific phone model as well as signal strength. ROADLY accepts no responsibility for your Bluetooth connection and your phone's possible impact on the App's usability.
                  </p>
                  <p id='3.3.'>
                    User profile
                  </p>
                  <p id='3.3.1.'>
                    You must create a user profile in the App. You must create a profile by at least entering your name, email address, and password. You will then receive an email to verify you as a user of the App. The profile you create is for your own personal use.
                  </p>
                  <p id='3.3.2.'>
                    If you do not provide the above information, you cannot create a user profile or use the ROADLY app.
                  </p>
                  <p id='3.4.'>
                    Password
                  </p>
                  <p id='3.4.1.'>
                    Your password for the App is personal, and you must treat and keep the password confidential, not disclose it over to others, or otherwise allow others to access the password.
                  </p>
                  <p id='3.4.2.'>
                    If you forget your password, you can request your password to be reset. You will receive an email from ROADLY with a link to reset the password.
                  </p>
                  <p id='3.4.3.'>
                    If you experience misuse of your password or user profile, you must contact ROADLY immediately using the contact information above or the chat feature in the App.
                  </p>
                  <p id='3.5.'>
                    Updating data
                  </p>
                  <p id='3.5.1.'>
                    You guarantee that the information registered under your user profile is correct.
                  </p>
                  <p id='3.5.2.'>
                    At the same time, you are obliged to update the information registered under your profile continually so that the information is current and always correct.
                  </p>
                  <p id='3.5.3.'>
                    If you provide incorrect information, ROADLY may choose to delete your account, just as incorrect information is a breach of the Terms, cf. section 8.
                  </p>
                  <p id='3.5.4.'>
                    ROADLY cannot be held liable for the consequences of any incorrectly entered information.
                  </p>
                  <p id='3.6.'>
                    CO DRIVER
                  </p>
                  <p id='3.6.1.'>
                    ROADLY warns you when you are close to a speed trap, e.g., mobile and fixed cameras, and about road hazards, e.g., congested traffic, accidents, and the like, in more than 50 countries.
                  </p>
                  <p id='3.6.2'>
                    Also, with one and two clicks on your CO-DRIVER, you can share traffic information with your fellow drivers and help warn others about roadworks and other dangerous situations on the road, as well as tell them about or confirm speed traps.
                  </p>
                  <p id='4.'>
                    <b>Communication</b>
                  </p>
                  <p id='4.1.'>
                    We may keep you informed on an ongoing basis of important information, e.g., about changes to these Terms (hereafter: "Service Announcements") using the email address you have provided.
                  </p>
                  <p id='4.2.'>
                    For example, if you experience technical issues or have questions about the use of ROADLY's services, you can use ROADLY's support solutions by calling us, sending an email, or contacting us via our chat function.
                  </p>
                  <p id='5.'>
                    <b>Consent to receiving newsletters</b>
                  </p>
                  <p id='5.1.'>
                    If you give your consent, you agree that ROADLY may continually send you emails in the form of newsletters, which may contain marketing and marketing materials relating to ROADLY's product range, to the email address you have provided to us.
                  </p>
                  <p id='5.2.'>
                    You can revoke your consent to receiving newsletters at any time by pressing the "Unsubscribe Newsletter" link, which you will find at the bottom of each newsletter.
                  </p>
                  <p id='5.3.'>
                    You can sign up for our newsletters on our Website or in connection with the creation of a user profile.
                  </p>
                  <p id='6.'>
                    <b>Support</b>
                  </p>
                  <p id='6.1'>
                    You can contact ROADLY using the contact information in section 2.2 above for technical support or feedback.
                  </p>
                  <p id='7.'>
                    <b>Rights and license</b>
                  </p>
                  <p id='7.1.'>
                    Rights
                  </p>
                  <p id='7.1.1.'>
                    ROADLY holds all rights, including property rights, copyrights, patent rights, and trademark rights, etc., to the App.
                  </p>
                  <p id='7.1.2.'>
                    The App uses software for which the rights belong to third parties but to which ROADLY has the right of use.
                  </p>
                  <p id='7.1.3.'>
                    ROADLY reserves the right to initiate legal proceedings against anyone infringing ROADLY's intellectual property rights.
                  </p>
                  <p id='7.1.4.'>
                    The rights to marketing materials made available to you belong to ROADLY.
                  </p>
                  <p id='7.1.5.'>
                    Right of use
                  </p>
                  <p id='7.1.6'>
                    By agreeing to the Terms, you are granted a time-limited, revocable, non-exclusive right of use for the use of the App. Any other use of the App is not permitted without a separate agreement with ROADLY.
                  </p>
                  <p id='7.1.7.'>
                    Your right of use is always subject to you maintaining a user profile in the App and agreeing to these Terms and our Privacy Policy. If your agreement with ROADLY ends – for whatever reason – you must immediately discontinue the use of the App.
                  </p>
                  <p id='7.1.8.'>
                    Upon receipt of marketing materials through the App, you are only entitled to use such marketing materials for the purpose intended in the App.
                  </p>
                  <p id='7.1.9.'>
                    Also, you may not duplicate, imitate, or copy material that you have accessed directly or indirectly through ROADLY in a manner suitable for disinforming about or discrediting ROADLY or ROADLY's partners at any time. Similarly, you must not contribute to the use of ROADLY's business characteristics or ROADLY's business partners’ characteristics at any time are used in a way that may give rise to a risk of confusion with other characteristics.
                  </p>
                  <p id='8.1'>
                    <b>Default</b>
                  </p>
                  <p id='8.1.'>
                    Non-compliance with the Terms constitutes a material breach that may result in the termination of your agreement on the use of the App.
                  </p>
                  <p id='8.2.'>
                    Any automated use of the App, manipulation, or misuse of this or ROADLY-relevant data and the like constitutes a material breach of the Terms and will result in the deletion of your user profile.
                  </p>
                  <p id='9.'>
                    <b>Liability</b>
                  </p>
                  <p id='9.1.'>
                    Disclaimer
                  </p>
                  <p id='9.1.1.'>
                    The App is made available in its form as is and is available at any time. Any use of the App is at your own risk, and ROADLY can never be held liable for the use of the App. Your use and use of information of any kind made available through the App is your responsibility and at your own risk.
                  </p>
                  <p id='9.1.2.'>
                    ROADLY can never be held liable for indirect losses, including but not limited to losses for consequential losses, lost earnings, operating losses, data loss, or other indirect losses on your part as a user or with third parties. This applies regardless of whether we have been informed of the possibility of such a loss and whether we can be blamed for the loss, and regardless of the degree of negligence.
                  </p>
                  <p id='9.1.3.'>
                    To take advantage of the App's functionalities, the App requires Bluetooth connectivity between the App and ROADLY. The quality of the App in terms of speed and ease of use may vary depending on the specific phone model as well as signal strength. ROADLY accepts no responsibility for your Bluetooth connection and your phone's possible impact on the App's usability.
                  </p>
                  <p id='9.1.4.'>
                    We may change the content of the App at any time and without prior notice.
                  </p>
                  <p id='9.1.5.'>
                    Do NOT rely on the App. All information is provided solely as general information. It should not be used as a substitute for compliance with relevant legislation, including traffic rules.
                  </p>
                  <p id='9.2'>
                    Force Majeure
                  </p>
                  <p id='9.2.1.'>
                    Neither party may be held liable for failure to comply with these Terms or any damage suffered by the other party as a result, directly or indirectly, because of force majeure. Force majeure includes war, mobilisation, natural disasters, strikes, lockouts, fires, water damage, trade restrictions, virus or hacker attacks, breakdowns or failures in communication systems, power failures, subcontractors' force majeure, and other unforeseen circumstances that the party could not prevent by making reasonable efforts.
                  </p>
                  <p id='10.'>
                    <b>Termination and deletion</b>
                  </p>
                  <p id='10.1.'>
                    If you disagree with the Terms or for any other reason no longer wish to use the App, you can delete your user profile at any time. If you wish to delete your user profile, contact ROADLY using the contact information in section 1.2.
                  </p>
                  <p id='10.1.1.'>
                    When deleting the App, we will continue to store your personal data until we comply with your request for deletion or until you have been inactive in the App for an extended period.
                  </p>
                  <p id='10.2.'>
                    ROADLY may at any time and without notice terminate any agreement with you on the use of the App and, if necessary, delete your information. If we terminate your agreement to use the App, we will contact you beforehand via the email address you have provided in the App. In the event of such termination, we may give you a reasonable period to submit objections. At the end of the deadline, ROADLY will delete your access to use the App.
                  </p>
                  <p id='10.3.'>
                    ROADLY may delete your user profile at any time if we find any reason to do so.
                  </p>
                  <p id='10.4.'>
                    After deleting your user profile, the App can no longer be used.
                  </p>
                  <p id='11.'>
                    <b>Changes to the Terms</b>
                  </p>
                  <p id='11.1.1.'>
                    ROADLY may at any time make any changes to the Terms. If we make any changes to the Terms, you will be informed of this at your next use of the App and by email to the email address provided by you to ROADLY.
                  </p>
                  <p id='11.2.'>
                    If you cannot accept the revised terms, you will not be able to continue using the App, and your user profile may be deleted.
                  </p>
                  <p id='12.'>
                    <b>Version</b>
                  </p>
                  <p id='12.1.'>
                    These Terms were last updated in March 2022 and replace all previously applicable terms.
                  </p>
                </div>
                
            """.trimIndent()
            }
        }
        // The HTML reaches the view only through onView, the same base-class wrapper that onAccept
        // uses for navigation, and only after the id has been stored. Nothing here returns the
        // text. A caller of loadTermsInformation therefore learns of the fallback only through the
        // view, never through its onSuccess callback.
        onView {
            // showTermsText receives the full markup, tags included, as one string, so turning it
            // into formatted text is up to the view. The same call shape is used whichever of the
            // three branches produced html.
            view.showTermsText(
                text = html
            )
        }
    }

    /**
     * Starts the terms load and reports through two separate paths: the caller's onSuccess when
     * the fetch succeeds, and the view, through showDefaultTerms, when it fails. On the error path
     * only showDefaultTerms runs and the caller's callback is not invoked. A screen that waits on
     * onSuccess to display terms must therefore also be ready for showTermsText to arrive instead.
     */
    override fun loadTermsInformation(onSuccess: (TosResponse) -> Unit) {
        // The error lambda ignores its argument, so the cause of a failed fetch is neither
        // inspected nor passed on here. Every kind of failure leads to the same bundled fallback
        // chosen by locale.
        termsRepository.getTerms(
            onSuccess = { response ->
                response.data?.versionId?.let {
                    // The ?. chain skips this call when data or versionId is null. For example, a
                    // response with data = null still reaches the caller's onSuccess, but the
                    // stored terms id keeps its previous value. When versionId is present it is
                    // stored before onSuccess is invoked, so by the time the caller sees the
                    // response, getTermsId already returns the new id. This is the same slot that
                    // showDefaultTerms fills with its fixed ids, so whichever of the two runs last
                    // decides the id sent with the user's answer.
                    termsRepository.setTermsId(it)
                }
                onSuccess.invoke(response)
            },
            onError = {
                showDefaultTerms()
            }
        )
    }

    /**
     * Passes the onboarding step number unchanged to the progress store. No range check or mapping
     * happens here, so the meaning of each value rests with the callers and with
     * OnboardingProgress. It does not touch the terms repository or the view, so it can be called
     * before or after accept or decline without affecting either.
     */
    override fun patchOnboardingState(state: Int) {
        // saveOnboardingState is the only use of onboardingProgressRepository anywhere in this
        // presenter.
        onboardingProgressRepository.saveOnboardingState(state)
    }

    /**
     * Records a refusal and ends the session. Unlike onAccept, it does not change the local
     * accepted flag and does not call the view at all. Whatever the user sees after declining
     * follows from the logout, not from anything done here.
     */
    override fun onDecline() {
        // Reads the id at the moment of declining, so it is the value stored by the most recent
        // successful load or fallback. If neither has run, it is whatever the repository already
        // held.
        val termsId = termsRepository.getTermsId()
        // The positional boolean is false here, where onAccept passes true. The id argument is
        // built the same way in both methods.
        val termsAcceptance = TermsAcceptance(termsId, false)
        // The refusal is issued before logout is called. No callback is passed to patchTermsData,
        // so logout does not wait for any reply to this update.
        termsRepository.patchTermsData(termsAcceptance)
        // Runs last, after the id was read and the patch was issued, so both of those steps see
        // the repository state from before any change that logout may make.
        authenticationHandler.logout()
    }

    /**
     * Records consent and moves the user forward. The patch, the local flag and the navigation all
     * happen in a single pass with no callback on the patch, so the view advances without waiting
     * for patchTermsData to report a result.
     */
    override fun onAccept() {
        // Reads the id the same way onDecline does: the most recently stored value from
        // loadTermsInformation or showDefaultTerms. For example, if the fetch failed on a device
        // with country "de", showDefaultTerms stored 14, and this call reads 14.
        val termsId = termsRepository.getTermsId()
        // The only difference between the accept and decline requests is this boolean; both carry
        // the same stored id, read the same way.
        val termsAcceptance = TermsAcceptance(termsId, true)
        // Called with the same single argument as in onDecline. No callback is passed, so this
        // method takes no action on the reply.
        termsRepository.patchTermsData(termsAcceptance)
        // The local accepted flag is set right after the patch is issued, regardless of how the
        // patch turns out. onDecline never writes this flag, so a value set here earlier is left
        // as it was when the user later declines.
        termsRepository.setTermsAccepted(true)
        // Navigation comes last, so the patch and the accepted flag have both been issued before
        // the next screen is requested. It runs through onView, like the fallback text in
        // showDefaultTerms.
        onView { view.navigateNext() }
    }

    companion object
}
