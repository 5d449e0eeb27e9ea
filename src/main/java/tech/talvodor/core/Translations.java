/*
 * Holds a fixed table of French interface strings keyed by snake_case identifiers, built once when
 * the class initializes. Keys are grouped by a prefix per screen or flow, such as video,
 * newsletter, pass, form and gdpr. Many values carry brace placeholders like {app_name},
 * {duration}, {count} or {remaining}; nothing here fills them in, so callers must substitute them
 * before display. A few values are image or web addresses rather than text. The table comes from
 * handing an array of key-value pairs to MapHelpers.toMap and storing the result in one static
 * field.
 */
package tech.talvodor.core;

import java.util.Map;

/**
 * Declared abstract, so it cannot be instantiated itself; its only member is the static table. The
 * JVM runs the static block once, on first access to the field, and other threads wait until it
 * finishes. Every reader therefore sees the completed map.
 */
public abstract class Translations {

    /**
     * This is a raw Map, so lookups return Object and callers must cast. Only the reference is
     * final: whether the map can be modified depends on what MapHelpers.toMap returns.
     */
    public static final Map translations;

    static {
        // Every entry is a key-value pair passed in one array; how a repeated key would be
        // resolved depends on MapHelpers.toMap. Several keys share identical text, such as the
        // repeated article titles, but each is still stored under its own key. Some values are
        // meant to be combined with others: form_optional starts with a space so it can be
        // appended straight after a field label, and gdpr_rights_tooltip contains a newline that
        // splits it into two lines. Example: a caller that replaces {skip_remaining} in
        // video_before_skip with 5 gets text ending in 5s.
        Map map = MapHelpers.toMap(
            new KeyValuePair[] {
                new KeyValuePair("no_thanks", "Non, merci"),
                new KeyValuePair("thanks", "L'article est maintenant débloqué, bonne lecture !"),
                new KeyValuePair("subscribe_link", "Je m'abonne"),
                new KeyValuePair("back", "Retour"),
                new KeyValuePair("or", "OU"),
                new KeyValuePair("unlocked", "Article débloqué"),
                new KeyValuePair("login_link", "Je me connecte"),
                new KeyValuePair("login_facebook", "Connexion avec Facebook"),
                new KeyValuePair("login_google", "Connexion avec Google"),
                new KeyValuePair("login_email", "Connexion avec e-mail"),
                new KeyValuePair("login_or", "Ou"),
                new KeyValuePair("signature", "Cet article vous est offert par {app_name} dans le but de vous faire découvrir ses formules d'abonnement. Convaincu(e) ?"),
                new KeyValuePair("signature_button", "Abonnez-vous."),
                new KeyValuePair("popover", "Nous avons le plaisir de vous offrir l’accès à cet article réservé aux abonnés."),
                new KeyValuePair("popover_accept", "Merci, j'en profite !"),
                new KeyValuePair("popover_mobile", "Article gratuit"),
                new KeyValuePair("video_title", "Besoin de lire cet article réservé aux abonnés ?"),
                new KeyValuePair("video_desc", "Cela tombe bien, {app_name} souhaite vous donner un avant-goût de son offre abonnés contre le visionnage d’un spot publicitaire."),
                new KeyValuePair("video_button", "Ok, je visionne le spot pour lire l’article"),
                new KeyValuePair("video_before_skip", "Vous pourrez ignorer l'annonce dans {skip_remaining}s"),
                new KeyValuePair("video_skip", "Passer"),
                new KeyValuePair("video_remaining", "Votre article sera débloqué dans {remaining}s"),
                new KeyValuePair("fail_title", "Ouuups !"),
                new KeyValuePair("fail_text", "Un de nos serveurs ne semble pas s'être réveillé ce matin. Nos meilleurs rob... ingénieurs sont déjà sur le coup !"),
                new KeyValuePair("fail_button", "J'essaye autre chose"),
                new KeyValuePair("newsletter_title", "Besoin de lire cet article réservé aux abonnés ?"),
                new KeyValuePair("newsletter_desc", "Abonnez-vous à la newsletter {newsletter_name} pour ne rien rater de l'actualité et nous vous offrons l'accès à cet article."),
                new KeyValuePair("newsletter_input", "Votre adresse email"),
                new KeyValuePair("newsletter_button", "Merci, j'en profite !"),
                new KeyValuePair("newsletter_email_error", "Le format d'email n'est pas valide. Veuillez réessayer."),
                new KeyValuePair("newsletter_invalid_email_error", "L'adresse email est invalide ou n'existe pas."),
                new KeyValuePair("newsletter_optin_label", "J'accepte que mon email soit collecté pour que {app_name} m'envoie des newsletters (requis)"),
                new KeyValuePair("newsletter_optin_link", "Où vont mes données ?"),
                new KeyValuePair("newsletter_processed_data", "adresse email"),
                new KeyValuePair("newsletter_data_process_purpose", "envoi de newsletter"),
                new KeyValuePair("newsletter_data_process_duration", "24 mois"),
                new KeyValuePair("pass_title", "Nous vous offrons l'accès illimité à nos articles pendant {duration} jours !"),
                new KeyValuePair("pass_desc", "Inscrivez-vous gratuitement et sans engagement pour accéder numériquement à tous les articles du site pendant {duration} jours."),
                new KeyValuePair("pass_input", "Votre adresse email"),
                new KeyValuePair("pass_button", "Je profite du Pass gratuit"),
                new KeyValuePair("pass_email_error", "Le format d'email n'est pas valide. Veuillez réessayer."),
                new KeyValuePair("pass_invalid_email_error", "L'adresse email est invalide ou n'existe pas."),
                new KeyValuePair("pass_optin_label", "J'accepte que mon email soit collecté pour que {app_name} m'envoie des newsletters (requis)"),
                new KeyValuePair("pass_optin_link", "Où vont mes données ?"),
                new KeyValuePair("pass_processed_data", "adresse email"),
                new KeyValuePair("pass_data_process_purpose", "envoi de newsletter"),
                new KeyValuePair("pass_data_process_duration", "24 mois"),
                new KeyValuePair("subscription_title", "Cet article est réservé aux abonnés."),
                new KeyValuePair("subscription_desc", "Pour profiter pleinement de l'ensemble de ses articles, {app_name} vous propose de découvrir ses offres d'abonnement."),
                new KeyValuePair("subscription_button", "Découvrir les offres"),
                new KeyValuePair("link_title", "Cet article est réservé aux abonnés."),
                new KeyValuePair("link_desc", "{app_name} vous suggère de vous rendre sur la page Web suivante."),
                new KeyValuePair("link_button", "Visiter la page"),
                new KeyValuePair("adblock_title", "Cet article contre votre Adblock !"),
                new KeyValuePair("adblock_desc", "Désactivez votre bloqueur de publicités et nous vous offrons cet article réservé aux abonnés."),
                new KeyValuePair("adblock_alternative_title", "Besoin de lire cet article réservé aux abonnés ?"),
                new KeyValuePair("adblock_alternative_desc", "Désactivez votre bloqueur de publicités et découvrez vos options pour lire cet article premium."),
                new KeyValuePair("adblock_button", "Comment désactiver mon bloqueur ?"),
                new KeyValuePair("adblock_step1", "Cliquez sur l’icône Adblock/Ghostery/uBlock en haut de votre navigateur."),
                new KeyValuePair("adblock_step1_image", "https://cdn.acme-paywall.example/assets/paywall/adblock-step-1.svg"),
                new KeyValuePair("adblock_step2", "Cliquez sur la ligne, le lien ou le bouton pour ne plus bloquer ce site."),
                new KeyValuePair("adblock_step2_image", "https://cdn.acme-paywall.example/assets/paywall/adblock-step-2.svg"),
                new KeyValuePair("adblock_step3", "Et voilà ! L’article se débloquera automatiquement après la désactivation."),
                new KeyValuePair("adblock_done", "C'est fait"),
                new KeyValuePair("gift_title", "Besoin de lire cet article réservé aux abonnés ?"),
                new KeyValuePair("gift_desc", "Pour vous faire découvrir tout l’intérêt de ses offres d’abonnement, {app_name} vous offre l’accès à cet article réservé aux abonnés."),
                new KeyValuePair("gift_button", "Merci, je profite de cet article offert !"),
                new KeyValuePair("question_title", "Cet article offert contre votre avis !"),
                new KeyValuePair("question_desc", "Aidez-nous à mieux vous connaître et nous vous offrons l’accès à cet article réservé aux abonnés."),
                new KeyValuePair("question_button", "Merci, j'en profite !"),
                new KeyValuePair("unlock_desc", "Pour faire découvrir la qualité de nos contenus, nous offrons l'accès à plusieurs articles premium."),
                new KeyValuePair("unlock_button", "Je m'abonne"),
                new KeyValuePair("unlock_remaining", "{count} article(s) restant"),
                new KeyValuePair("viewpay_title", "Besoin de lire cet article réservé aux abonnés ?"),
                new KeyValuePair("viewpay_desc", "Découvrez notre offre abonnés contre le simple visionnage d'un spot publicitaire"),
                new KeyValuePair("viewpay_button", "Voir la publicité Viewpay"),
                new KeyValuePair("consent_title", "Besoin de lire cet article réservé aux abonnés ?"),
                new KeyValuePair("consent_desc", "Soutenez le journalisme : Choisissez une des deux options ci-dessous pour accéder à votre contenu"),
                new KeyValuePair("consent_button", "Je donne mon consentement"),
                new KeyValuePair("consent_alternative", "Je préfère une alternative"),
                new KeyValuePair("form_title", "Besoin de lire cet article réservé aux abonnés ?"),
                new KeyValuePair("form_desc", "Remplissez ce formulaire et nous vous offrons l’accès à cet article"),
                new KeyValuePair("form_button", "Merci, j'en profite !"),
                new KeyValuePair("form_optin_label", "J'accepte que mes informations soient collectées par {app_name} (requis)"),
                new KeyValuePair("form_optin_link", "Où vont mes données ?"),
                new KeyValuePair("form_processed_data", "(information manquante)"),
                new KeyValuePair("form_data_process_purpose", "(information manquante)"),
                new KeyValuePair("form_data_process_duration", "(information manquante)"),
                new KeyValuePair("form_fields_error", "Certains champs sont incorrects : {fields}"),
                new KeyValuePair("form_email_error", "Le format de l'adresse email est incorrect"),
                new KeyValuePair("form_invalid_email_error", "L'adresse email est invalide ou n'existe pas."),
                new KeyValuePair("form_date_dmy_error", "La date doit être au format JJ/MM/AAAA"),
                new KeyValuePair("form_date_mdy_error", "La date doit être au format MM/JJ/AAAA"),
                new KeyValuePair("form_date_ymd_error", "La date doit être au format AAAA/MM/JJ"),
                new KeyValuePair("form_unknown_error", "Une erreur inconnue est survenue. Veuillez réessayer."),
                new KeyValuePair("form_phone_error", "Le format du numéro de téléphone est incorrect"),
                new KeyValuePair("form_empty_error", "Ce champ est obligatoire."),
                new KeyValuePair("form_format_error", "Ce champ est invalide."),
                new KeyValuePair("form_optional", " (facultatif)"),
                new KeyValuePair("form_show", "Afficher"),
                new KeyValuePair("form_hide", "Cacher"),
                new KeyValuePair("optin_label", "J'accepte que mes informations soient collectées par {app_name}"),
                new KeyValuePair("optin_link", "Où vont mes données ?"),
                new KeyValuePair("process_ordering_institution", "{app_name}"),
                new KeyValuePair("gdpr_title", "Où vont mes données ?"),
                new KeyValuePair("gdpr_desc", "À propos des données collectées"),
                new KeyValuePair("gdpr_processed_data_title", "Donnée collectée :"),
                new KeyValuePair("gdpr_process_ordering_institution_title", "Donneur d'ordre :"),
                new KeyValuePair("gdpr_data_processor_title", "Organisme collecteur (sous-traitant) :"),
                new KeyValuePair("gdpr_data_processor", "Acme Paywall"),
                new KeyValuePair("gdpr_data_processor_tooltip", "https://acme-paywall.example/privacy-policy"),
                new KeyValuePair("gdpr_data_process_purpose_title", "But de la collecte :"),
                new KeyValuePair("gdpr_data_process_duration_title", "Durée du traitement :"),
                new KeyValuePair("gdpr_rights_title", "Vos droits"),
                new KeyValuePair("gdpr_rights_desc", "Accès, rectification, mise à jour, effacement, portabilité, opposition pour des motifs légitimes, limitation du traitement, indication du sort de la donnée en cas de décès."),
                new KeyValuePair("gdpr_rights_button", "Exercer vos droits"),
                new KeyValuePair("gdpr_rights_link_subject", "Exercer mes droits"),
                new KeyValuePair("gdpr_rights_link_body", "Je souhaite exercer mon droit de suppression immédiate de toutes les données collectées concernant mon identifiant unique [{userId}] sur le site [{appUrl}]. Cet email sera traité automatiquement."),
                new KeyValuePair("gdpr_rights_tooltip", "Par email : data@acme-paywall.example\nPar courrier : Acme Paywall, 1 rue Exemple 00000 Exempleville"),
                new KeyValuePair("gdpr_conformity_title", "Nous mettons tous nos moyens en œuvre pour nous conformer au RGPD"),
                new KeyValuePair("gdpr_conformity_title_tooltip", "Règlement Européen sur la Protection des Données Personnelles"),
                new KeyValuePair("gdpr_conformity_desc", "Politiques de données :"),
                new KeyValuePair("gdpr_conformity_ordering_institution_button", "Donneur d'ordre"),
                new KeyValuePair("gdpr_conformity_processing_institution_button", "Organisme collecteur"),
                new KeyValuePair("gdpr_conformity_processing_institution_link", "https://www.acme-paywall.example/gdpr")
            }
        );
        // Assigned as the last step, so the final field is set exactly once. If toMap throws, the
        // field is never set and class initialization fails with ExceptionInInitializerError, and
        // any later access fails too. Under the Map contract, looking up a key that is not in the
        // table returns null, so callers need their own fallback text.
        translations = map;
    }
}
